/*
 * Holds one sequence's ID, residue string and per-residue label string, and loads per-residue
 * matrices from files named by a path prefix plus the ID. setPSSM reads a fixed-width PSSM file
 * after three header lines and maps its twenty scores per row through a sigmoid; set_u_PSSM reads
 * the same file without that mapping. setStr and setStr_pssm read comma or index:value lines, and
 * the two-argument setStr_pssm also sums blocks of twenty columns. Each loader reads one line per
 * residue, so a shorter file yields a null line and parsing throws.
 */
package structure;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.StringTokenizer;

public class Sequence{
	String id;
	String aa_seq;
	String label_seq;
	double [][] pssm;
	double [][] u_pssm;
	String [][] str;
	double [][] str_pssm;
	double [][] new_str_pssm;
	public Sequence(String id,String aa_seq,String label_seq){
		this.id=id;	
		this.aa_seq=aa_seq;
		this.label_seq=label_seq;
	}	
	public String getID(){
		return id;
	}
	public String getAASeq(){
		return aa_seq;
	}
	public String getLabelSeq(){
		return label_seq;
	}
	public void setPSSM(String path) throws Exception{
		// Every row has 20 columns whatever the alphabet size.
		pssm=new double [aa_seq.length()][20];
		StringTokenizer st;
		String fileName=path+id+".pssm";
		File inputFile=new File(fileName);
		FileReader fileR = new FileReader(inputFile);
		BufferedReader br = new BufferedReader(fileR);
		String line=br.readLine();
		line=br.readLine();
		line=br.readLine();
		for(int i=0;i<aa_seq.length();i++){
			line=br.readLine();
			// The first ten characters of each row are dropped. Returning spaces and minus signs
			// as tokens lets a negative value with no space before it, as in "3-2", still separate
			// from its neighbour.
			st = new StringTokenizer(line.substring(10)," -",true);
			boolean isNegative;
			pssm[i] = new double[20];
			String token;
			for(int j=0;j<20;j++){
				isNegative=false;
				token=st.nextToken();
				// Skips any run of padding spaces to reach the next sign or number.
				if(token.equals(" ")){
					while((token=st.nextToken()).equals(" ")){
					}
				}
				if(token.equals("-")){
					isNegative=true;
					token=st.nextToken();
				}
				if(isNegative){
					pssm[i][j]=-1.0*Double.parseDouble(token);
				}
				else{
					pssm[i][j]=Double.parseDouble(token);
				}
				//Sigmoid
				pssm[i][j] = 1.0/(1+Math.exp(-1*pssm[i][j]));
			}
		}	
		br.close();
	}

	public double[][] getPSSM(){
		return pssm;
	}

	public void set_u_PSSM(String path) throws Exception{
		u_pssm=new double [aa_seq.length()][];
		StringTokenizer st;
		String fileName=path+id+".pssm";
		File inputFile = new File(fileName);
		FileReader fileR = new FileReader(inputFile);
		BufferedReader br = new BufferedReader(fileR);
		String line=br.readLine();
		line=br.readLine();
		line=br.readLine();
		for(int i=0;i<aa_seq.length();i++){
			line=br.readLine();
			// Splits on whitespace, so negatives such as "-3" parse directly. The first two tokens
			// of each row are skipped, and no sigmoid is applied.
			st = new StringTokenizer(line);
			u_pssm[i]=new double[20];
			st.nextToken();
			st.nextToken();
			for(int j=0;j<20;j++){
				u_pssm[i][j]=Double.parseDouble(st.nextToken());
				
			}
		}	
		br.close();
	}

	public double[][] get_u_PSSM(){
		return u_pssm;
	}
	
	public void setStr(String path) throws Exception{
		str=new String [aa_seq.length()][];
		StringTokenizer st;
		// This file name has no ".pssm" suffix.
		String fileName=path+id;
		File inputFile=new File(fileName);
		FileReader fileR = new FileReader(inputFile);
		BufferedReader br = new BufferedReader(fileR);
		for(int i=0;i<aa_seq.length();i++){
			String line=br.readLine();
			st = new StringTokenizer(line,",");
			int len = st.countTokens();
			// The last comma field of each line is dropped; a line with one field gives an empty
			// row.
			str[i]=new String[len-1];
			for(int j=0;j<len-1;j++){
				str[i][j]=st.nextToken();
			}
		}	
		br.close();
	}

	public String[][] getStr(){
		return str;
	}

	public void setStr_pssm(String path) throws Exception{
		str_pssm=new double [aa_seq.length()][];
		StringTokenizer st;
		String fileName=path+id;
		File inputFile = new File(fileName);
		FileReader fileR = new FileReader(inputFile);
		BufferedReader br = new BufferedReader(fileR);
		for(int i=0;i<aa_seq.length();i++){
			String line=br.readLine();
			st = new StringTokenizer(line);
			int len = st.countTokens();
			str_pssm[i]=new double[len-1];
			// The first token is skipped. Each remaining token must contain ':' and the value
			// after it is parsed.
			st.nextToken();
			for(int j=0;j<len-1;j++){
				String value = (st.nextToken()).split(":")[1];
				str_pssm[i][j]=Double.parseDouble(value);
                                //Sigmoid
				str_pssm[i][j]=1.0/(1+Math.exp(-1*str_pssm[i][j]));
				
			}
		}	
		br.close();
	}

	public void setStr_pssm(String path, int smoothWinSideLength) throws Exception{
		str_pssm=new double [aa_seq.length()][];
		StringTokenizer st;
		String fileName=path+id;
		File inputFile = new File(fileName);
		FileReader fileR = new FileReader(inputFile);
		BufferedReader br = new BufferedReader(fileR);
		for(int i=0;i<aa_seq.length();i++){ 
			String line=br.readLine();
			st = new StringTokenizer(line);
			int len = st.countTokens();
			str_pssm[i] = new double[len-1];
			st.nextToken();
			for(int j=0;j<len-1;j++){
				String value = (st.nextToken()).split(":")[1];
				str_pssm[i][j]=Double.parseDouble(value);
                                //Sigmoid
                                str_pssm[i][j]=1.0/(1+Math.exp(-1*str_pssm[i][j]));

			}
		}
		br.close();
		new_str_pssm = new double[aa_seq.length()][20];
		// Sums winlen consecutive blocks of 20 columns from the same row. With side 1, winlen is
		// 3, so new[i][j] = str[i][j] + str[i][j+20] + str[i][j+40]; each row needs at least 20 ×
		// winlen values.
		int winlen = 2*smoothWinSideLength+1;
		for(int i=0;i<aa_seq.length();i++){
			for(int j=0;j<20;j++){
				for(int k=0;k<winlen;k++){
					new_str_pssm[i][j]=new_str_pssm[i][j]+(str_pssm[i][j+k*20]); 
				}
			}
		}

	}


	public double[][] getStr_pssm(){
		return str_pssm;
	}
	
	public double[][] getmodStr_pssm(){
		return new_str_pssm; 
	}
	
	public String toString(){
		StringBuffer sb = new StringBuffer();
		sb.append(id + "\n");
		sb.append(aa_seq + "\n");
		sb.append(label_seq);
		return sb.toString();
	}

	/**
	 * Compares one character at a time, so a label longer than one character never matches.
	 */
	public int getNumWithLabel(String label){
		int num=0;
		for(int i=0;i<label_seq.length();i++){
			String s=label_seq.substring(i, i+1);
			if(s.equals(label)) num++;
		}
		return num;
	}
	
	public int getLength(){
		// The assert is checked only when assertions are enabled.
		assert aa_seq.length()==label_seq.length();
		return aa_seq.length();
	}
}
