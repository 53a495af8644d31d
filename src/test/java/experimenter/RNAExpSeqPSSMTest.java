/*
 * Runs RNAExpSeqPSSM.main on the example sequences and checks the ARFF files it writes into a
 * temporary folder. There should be one file per sequence, one instance per residue, and an id
 * attribute, 25 window positions of 20 values and a class per instance. It then spot-checks
 * sigmoid-scaled PSSM scores, missing values beyond the sequence ends, and labels, including a '?'
 * label read as a missing class.
 */
package experimenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import structure.Sequence;
import structure.Sequences;

import weka.core.Instances;
import weka.core.converters.ConverterUtils;

public class RNAExpSeqPSSMTest {

	static final String EXAMPLE = "src/test/resources/example/";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Logistic scaling the expected feature values are compared against, e.g. sigmoid(2) is about
	 * 0.881 and sigmoid(0) is 0.5.
	 */
	static double sigmoid(double score){
		return 1.0/(1+Math.exp(-score));
	}

	static Instances read(File dir, String id) throws Exception{
		return new ConverterUtils.DataSource(new File(dir, id+".arff").getPath()).getDataSet();
	}

	@Test
	public void writesOneArffPerSequenceWithWindowFeaturesAndClass() throws Exception{
		File out = folder.newFolder("arff");
		RNAExpSeqPSSM.main(new String[]{EXAMPLE, EXAMPLE+"sequences.txt", out.getPath()+File.separator});

		Sequences seqs = new Sequences();
		seqs.loadSequences(EXAMPLE+"sequences.txt");
		assertEquals(seqs.size(), out.list().length);
		for(int i=0;i<seqs.size();i++){
			Sequence seq = seqs.sequence(i);
			Instances data = read(out, seq.getID());
			assertEquals(seq.getLength(), data.numInstances());
			// 1 id attribute + 25 positions of 20 scores + 1 class attribute = 502.
			assertEquals(1+25*20+1, data.numAttributes());
			assertEquals(seq.getID(), data.instance(0).stringValue(0));
		}

		// 3D4E_C: first residue P scores A -2, R 2; window position 12 is the residue itself
		Instances short_seq = read(out, "3D4E_C");
		assertEquals(sigmoid(-2), short_seq.instance(0).value(short_seq.attribute("a12_0")), 1e-6);
		assertEquals(sigmoid(2), short_seq.instance(0).value(short_seq.attribute("a12_1")), 1e-6);
		// last residue: position 13 runs past the end
		assertTrue(short_seq.instance(5).isMissing(short_seq.attribute("a13_0")));
		// Position 11 is the residue just before the current one, which for the first residue lies
		// before the start.
		assertTrue(short_seq.instance(0).isMissing(short_seq.attribute("a11_19")));

		// 1A1T_A labels 00011?10110000
		Instances labelled = read(out, "1A1T_A");
		// The ARFF file does not mark a class attribute, so the last attribute is set as the class
		// before reading labels.
		labelled.setClassIndex(labelled.numAttributes()-1);
		assertEquals("0", labelled.instance(0).stringValue(labelled.classIndex()));
		assertEquals("1", labelled.instance(3).stringValue(labelled.classIndex()));
		assertTrue(labelled.instance(5).classIsMissing());
	}
}
