/*
 * Checks PSSMInstances.getWindows with side length 3 against the example sequences. Each residue
 * gets a Window carrying its id and label, plus a comma-separated list of 7 positions of 20
 * values. Positions outside the sequence must be '?'; the others must equal that residue's PSSM
 * row exactly.
 */
package instances;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.StringTokenizer;

import org.junit.Test;

import structure.Sequence;
import structure.Sequences;
import structure.Window;

import types.Alphabet;

import weka.core.Instances;
import weka.core.converters.ConverterUtils;

public class PSSMInstancesTest {

	static final String EXAMPLE = "src/test/resources/example/";

	/* Checks window i of seq: 2w+1 positions of 20 values, "?" outside the sequence,
	 * else that residue's PSSM row, and the residue's label. */
	static void checkWindow(Sequence seq, ArrayList<Window> windows, int i, int w){
		Window window = windows.get(i);
		assertEquals(seq.getLabelSeq().substring(i, i+1), window.getLabel());
		assertEquals(seq.getID(), window.getID());
		StringTokenizer st = new StringTokenizer(window.getWindow(), ",");
		// 2*3+1 = 7 positions of 20 values gives 140 tokens.
		assertEquals((2*w+1)*20, st.countTokens());
		for(int p=0;p<2*w+1;p++){
			// Maps window slot p to a residue index, e.g. i=0, w=3 gives -3..3, so the first three
			// slots are padding.
			int r = i-w+p;
			for(int k=0;k<20;k++){
				String token = st.nextToken();
				if(r<0||r>=seq.getLength()) assertEquals("?", token);
				else assertEquals(seq.getPSSM()[r][k], Double.parseDouble(token), 0);
			}
		}
	}

	@Test
	public void getWindowsPadsPastStartPastEndPastBothAndInside() throws Exception{
		// alphabet.arff is read relative to the working directory.
		Instances alpha = new ConverterUtils.DataSource("alphabet.arff").getDataSet();
		PSSMInstances ic = new PSSMInstances(3, new Alphabet(alpha), EXAMPLE);
		Sequences seqs = new Sequences();
		seqs.loadSequences(EXAMPLE+"sequences.txt");

		Sequence shortSeq = seqs.sequence(2);   // 3D4E_C, 6 residues
		ArrayList<Window> windows = ic.getWindows(shortSeq);
		assertEquals(6, windows.size());
		checkWindow(shortSeq, windows, 0, 3);   // past the start
		checkWindow(shortSeq, windows, 2, 3);   // past both ends

		Sequence longer = seqs.sequence(1);     // 2B3C_B, 9 residues
		windows = ic.getWindows(longer);
		// i=4 of 9 residues covers indices 1..7, all inside.
		checkWindow(longer, windows, 4, 3);     // inside
		// i=8 of 9 residues covers indices 5..11, so the last three slots are padding.
		checkWindow(longer, windows, 8, 3);     // past the end
	}
}
