/*
 * Builds a Weka dataset with one row per residue from a sequence's PSSM. getWindows reads the PSSM
 * file under path and flattens the rows within winSideLength of each residue into a comma string,
 * using "?" for positions past either end. getInstances parses each string back into numeric
 * attributes, placed after a string id and before a nominal class of "1" or "0". setHeader must
 * run first, since getInstances copies header.
 */
package instances;

import java.util.ArrayList;
import java.util.StringTokenizer;

import structure.Sequence;
import structure.Window;

import types.Alphabet;

import weka.core.Attribute;
import weka.core.FastVector;
import weka.core.Instance;
import weka.core.Instances;

public class PSSMInstances implements IInstances{

	int winSideLength;
	Alphabet alphabet;
	String path;
	Instances header;

	public PSSMInstances(int len, Alphabet alpha, String p){
		winSideLength = len;
		alphabet = alpha;
		path = p;
	}

	@Override
	public void setHeader() {
		FastVector attrInfo = new FastVector();
		FastVector classVals = new FastVector();
		classVals.addElement("1");
		classVals.addElement("0");

		Attribute classAttr = new Attribute("class",classVals);
		//Add attributes
		int windowLength = 2*winSideLength+1;
		// A null value list makes id a string attribute, so setValue(0, pdbid) below adds the ID
		// to its values.
		Attribute id = new Attribute("id",(FastVector)null);
		attrInfo.addElement(id);
		// Names take the form a<window position>_<column>. With side length 12 and 20 columns that
		// gives 500 numeric attributes, and 502 with id and class.
		for(int j=0;j< windowLength;j++){
			for (int i = 0; i < alphabet.size(); i++) {
				Attribute a = new Attribute("a"+j+"_" + i);
				attrInfo.addElement(a);
			}
		}

		//Add class attribute
		attrInfo.addElement(classAttr);

		//create Header
		header = new Instances("data",attrInfo,0);
		header.setClassIndex(header.numAttributes()-1);

	}

	@Override
	public Instances getHeader() {
		return header;
	}

	@Override
	public Instances getInstances(Sequence seq) throws Exception{
		// The header has no rows, so each call starts from an empty dataset with the shared
		// attribute layout.
		Instances dataset = new Instances(header);
		System.out.println(dataset.numAttributes());
		int windowLength = 2*winSideLength+1;
		ArrayList<Window> windows = getWindows(seq);
		for(int j=0;j<windows.size();j++){
			Window window = windows.get(j);
			String windowString = window.getWindow();
			String label = window.getLabel();
			String pdbid = window.getID();
			System.out.println(pdbid);
			// The width is the numeric attributes plus one for id and one for class, matching the
			// header.
			Instance currentI = new Instance(windowLength*alphabet.size()+2);
			currentI.setDataset(dataset);
			currentI.setValue(0, pdbid);
			// Padding rows plus real rows always total windowLength, so a window string holds
			// exactly this many tokens. StringTokenizer ignores the trailing comma.
			String[] inst = new String[windowLength*alphabet.size()];
			StringTokenizer st = new StringTokenizer(windowString,",");
			int len = st.countTokens();
			int k=0;
			while(k<len){
				inst[k]=st.nextToken();
				k++;
			}
			// Token k-1 goes to attribute k because attribute 0 holds the id.
			for(k=1;k<=len;k++){
				if(inst[k-1].equals("?")){
					currentI.setMissing(k);
				}
				else{
					currentI.setValue(k, Double.parseDouble(inst[k-1]));
				}
			}
			// A label other than "?" must be "1" or "0"; Weka rejects values not declared for a
			// nominal attribute.
			if(label.equals("?")){
				currentI.setClassMissing();
			}else{
				currentI.setValue(windowLength*alphabet.size()+1, label);
			}
			dataset.add(currentI);
		}
		return dataset;
	}

	public ArrayList<Window> getWindows(Sequence seq) throws Exception {
/* For each residue, builds a comma-separated string of the PSSM rows in the window
 * around it, with "?" for positions outside the sequence, paired with the residue's label.
 */
		String aa_seq = seq.getAASeq();
		String protein_id = seq.getID();
		String label_seq = seq.getLabelSeq();
		String windowString; 
		// The PSSM file is read again on every call. Its rows have 20 columns, so the alphabet
		// size must not exceed 20 or the column index overruns.
		seq.setPSSM(path);
		double [][] pssm_seq = seq.getPSSM();
		ArrayList<Window> windows=new ArrayList<Window> ();
		for(int i=0;i<aa_seq.length();i++){
			// label_seq must be at least as long as aa_seq, or substring throws.
			String label = label_seq.substring(i, i+1);
			
			// The window is the half-open row range [start, end). Example with side 12, length 30
			// and i = 3: start is -9 and end is 16, giving 9 padded rows then rows 0 to 15, 25 in
			// all.
			int startIndex = i-winSideLength;
			int endIndex = i+winSideLength+1;
			if(startIndex<0&&endIndex<aa_seq.length()){
				StringBuffer sb = new StringBuffer();
				for(int j=0;j<(-1)*startIndex;j++){
					for(int k=0;k<alphabet.size();k++) 
						sb.append("?,");
				}
				for(int j=0;j<endIndex;j++){
					for(int k=0;k<alphabet.size();k++) 
						sb.append(pssm_seq[j][k]+",");
				}
				windowString=sb.toString();
			}
			else if(startIndex>=0&&endIndex>=aa_seq.length()){
				StringBuffer sb = new StringBuffer();
				for(int j=startIndex;j<aa_seq.length();j++){
					for(int k=0;k<alphabet.size();k++) 
						sb.append(pssm_seq[j][k]+",");
				}
				for(int j=0;j<endIndex-aa_seq.length();j++){
					for(int k=0;k<alphabet.size();k++) 
						sb.append("?,");
				}
				windowString=sb.toString();
			}
			else if(startIndex<0&&endIndex>=aa_seq.length()){
				StringBuffer sb = new StringBuffer();
				for(int j=0;j<(-1)*startIndex;j++){
					for(int k=0;k<alphabet.size();k++) 
						sb.append("?,");
				}
				for(int j=0;j<aa_seq.length();j++){
					for(int k=0;k<alphabet.size();k++) 
						sb.append(pssm_seq[j][k]+",");
				}
				for(int j=0;j<endIndex-aa_seq.length();j++){
					for(int k=0;k<alphabet.size();k++) 
						sb.append("?,");
				}
				windowString=sb.toString();
			}
			else{
				StringBuffer sb = new StringBuffer();
				for(int j=startIndex;j<endIndex;j++){
					for(int k=0;k<alphabet.size();k++) 
						sb.append(pssm_seq[j][k]+",");
				}
				windowString=sb.toString();
			}
			Window window = new Window(protein_id, windowString, label);
			windows.add(window);
		}
		return windows;
	}
}
