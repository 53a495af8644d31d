/*
 * Holds an ordered list of Sequence records read from a text file of three-line groups (id,
 * residues, labels). Records can be read by index, shuffled with a caller's Random, and the first
 * n copied into a new holder.
 */
package structure;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class Sequences{
	ArrayList<Sequence> sequences;
	public Sequences(){
		sequences=new ArrayList<Sequence>();
	}
	/**
	 * Blank lines between records are skipped. A file that ends partway through a record fails
	 * with a NullPointerException, since readLine returns null there.
	 */
	public void loadSequences(String fileName) throws Exception{
		File inputFile=new File(fileName);
		FileReader fileR = new FileReader(inputFile);
		BufferedReader br = new BufferedReader(fileR);
		String id;
		while((id=br.readLine())!=null){
			if(id.trim().length()==0) continue;
			String aa_seq=br.readLine().trim();
			String label_seq=br.readLine().trim();
			sequences.add(new Sequence(id.trim(),aa_seq,label_seq));
		}
		br.close();
	}
	public int size(){
		return sequences.size();
	}
	public Sequence sequence(int i){
		return sequences.get(i);
	}
	public void randomize(Random random){
		Collections.shuffle(sequences,random);
	}
	/**
	 * The new holder shares the same Sequence objects rather than copies. An n above size() throws
	 * IndexOutOfBoundsException.
	 */
	public Sequences generateFile(int n){
		Sequences seqs=new Sequences();
		for(int i=0;i<n;i++){
			seqs.sequences.add(sequences.get(i));
		}
		return seqs;
	}
}
