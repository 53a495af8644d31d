/*
 * Tests Sequence's file readers. It checks raw PSSM rows and label counts for an example entry,
 * and that the readers leave no extra open file descriptors. It also checks that structure rows
 * drop their final comma field, and that the structure PSSM is sigmoid-scaled and, when given a
 * side length, summed across the window positions.
 */
package structure;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SequenceTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	static double sigmoid(double v){
		return 1.0/(1+Math.exp(-v));
	}

	/**
	 * Each call makes a fresh temporary folder holding one file named by the id. It returns the
	 * folder path with a trailing separator, the form the Sequence setters take as their directory
	 * argument.
	 */
	String write(String id, String content) throws Exception{
		File dir = folder.newFolder();
		FileWriter fw = new FileWriter(new File(dir, id));
		fw.write(content);
		fw.close();
		return dir.getPath()+File.separator;
	}

	@Test
	public void rawPssmScoresAndLabelCounts() throws Exception{
		Sequence seq = new Sequence("3D4E_C", "PNWYDL", "001100");
		seq.set_u_PSSM("src/test/resources/example/");
		// Unlike the ARFF features, these raw scores are not sigmoid-scaled.
		assertArrayEquals(new double[]{-2,2,-1,-5,2,-4,3,3,-4,3,-4,2,-1,-4,7,-2,-2,-2,2,2}, seq.get_u_PSSM()[0], 0);
		assertEquals(6, seq.get_u_PSSM().length);
		assertEquals(2, seq.getNumWithLabel("1"));
		assertEquals(4, seq.getNumWithLabel("0"));
		assertEquals(0, seq.getNumWithLabel("?"));
	}

	/**
	 * Counts the descriptors this process holds via /proc/self/fd, which exists only on Linux.
	 */
	static int openFiles(){
		return new File("/proc/self/fd").list().length;
	}

	@Test
	public void readersCloseTheirFiles() throws Exception{
		Sequence seq = new Sequence("3D4E_C", "PNWYDL", "001100");
		// One line per residue of PNWYDL, in index feature:value form.
		String path = write("3D4E_C", "1 1:0.5\n2 1:0.5\n3 1:0.5\n4 1:0.5\n5 1:0.5\n6 1:0.5\n");
		int open = openFiles();
		seq.setPSSM("src/test/resources/example/");
		seq.set_u_PSSM("src/test/resources/example/");
		seq.setStr(path);
		seq.setStr_pssm(path);
		// Uses <= rather than == because other descriptors may close during the calls.
		assertTrue(openFiles() <= open);
	}

	@Test
	public void structureRowsDropTheLastValue() throws Exception{
		Sequence seq = new Sequence("S1", "AC", "10");
		// The row H,0.5,1 keeps only H and 0.5, and E,0.2,7,0 keeps E, 0.2 and 7.
		seq.setStr(write("S1", "H,0.5,1\nE,0.2,7,0\n"));
		assertArrayEquals(new String[]{"H","0.5"}, seq.getStr()[0]);
		assertArrayEquals(new String[]{"E","0.2","7"}, seq.getStr()[1]);
	}

	@Test
	public void structurePssmIsSigmoidScaledAndSummedOverTheWindow() throws Exception{
		// one residue, w = 1: position k of the row holds k+1-j/10 in column j
		StringBuffer sb = new StringBuffer("1");
		// t/20 picks the position 0..2 and (t%20)/10.0 gives j/10 for column j, e.g. t=25 is
		// position 1, column 5, value 1.5.
		for(int t=0;t<60;t++) sb.append(" "+(t+1)+":"+(t/20+1-(t%20)/10.0));
		String path = write("S2", sb.toString()+"\n");
		Sequence seq = new Sequence("S2", "A", "1");

		seq.setStr_pssm(path);
		assertEquals(60, seq.getStr_pssm()[0].length);
		// Index 25 holds 1+1-0.5 = 1.5 before scaling.
		assertEquals(sigmoid(2-0.5), seq.getStr_pssm()[0][25], 1e-12);

		// With side length 1, column j sums the scaled values of all three positions, e.g. j=0
		// gives sigmoid(1)+sigmoid(2)+sigmoid(3).
		seq.setStr_pssm(path, 1);
		for(int j=0;j<20;j++){
			double sum = sigmoid(1-j/10.0)+sigmoid(2-j/10.0)+sigmoid(3-j/10.0);
			assertEquals(sum, seq.getmodStr_pssm()[0][j], 1e-12);
		}
	}
}
