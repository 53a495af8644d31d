/*
 * Converts a sequence data file into one Weka ARFF file per sequence. main loads an alphabet from
 * a fixed file name, reads the sequences and hands them to testSeqPSSM. testSeqPSSM shuffles them
 * with a seeded Random, builds the PSSM attribute header once, and writes each sequence's
 * per-residue window rows to the output prefix. The header must be set before getInstances,
 * because every dataset is copied from it.
 */
package experimenter;

import instances.IInstances;
import instances.PSSMInstances;

import java.util.Random;

import structure.Sequences;

import types.Alphabet;

import weka.core.Instances;
import weka.core.converters.ConverterUtils;

public class RNAExpSeqPSSM {
		
	public RNAExpSeqPSSM(){
		
	}

	public void testSeqPSSM(Sequences m_Sequences, int seed, int winSideLength, Alphabet m_Alphabet, 
			String pssm_path, String arff_path) throws Exception{
		// A fixed seed makes the shuffle, and so the processing order, repeat across runs.
		Random random = new Random(seed);
		
		// randomize data
		m_Sequences.randomize(random);
		
		IInstances ic = new PSSMInstances(winSideLength, m_Alphabet, pssm_path);
	
		// getInstances copies this header, so it must run before the loop below.
		ic.setHeader();

		
		int numSeq = m_Sequences.size();

		Sequences allSeq = m_Sequences.generateFile(numSeq);
		
		for(int i=0;i<m_Sequences.size();i++){
			Instances all = ic.getInstances(allSeq.sequence(i));
			// The file name is plain concatenation, so arff_path needs a trailing separator if it
			// names a directory.
			ConverterUtils.DataSink.write(arff_path+allSeq.sequence(i).getID()+".arff", all);
		}
	}
	
	public static void main(String[] args) throws Exception{

		int seed = 1;
		// A side length of 12 gives 25-residue windows: 25 times the alphabet size numeric
		// attributes, plus id and class.
		int winSideLength = 12;
		// Arguments in order: PSSM file prefix, sequence data file, ARFF output prefix. With fewer
		// than three, indexing throws.
		String pssm_path = args[0];  
		String dataFile = args[1];
		final String alphabet = "alphabet.arff";
		String arff_path = args[2];
		//Create alphabet	
		ConverterUtils.DataSource sourceA = new ConverterUtils.DataSource(alphabet);
		Instances alphaInstances = sourceA.getDataSet();
		// The last attribute of the alphabet file is taken as its class.
		alphaInstances.setClassIndex(alphaInstances.numAttributes() - 1);
		Alphabet m_Alphabet = new Alphabet(alphaInstances);
		System.out.println("m_Alphabet.size(): "+m_Alphabet.size());
		//load data
		Sequences seqDB = new Sequences();				
		seqDB.loadSequences(dataFile);
			
		System.out.println("seqDB.size(): "+seqDB.size());
		RNAExpSeqPSSM rna = new RNAExpSeqPSSM();
		System.gc();
		rna.testSeqPSSM(seqDB, seed, winSideLength, m_Alphabet, pssm_path, arff_path);
	}
}
