/*
 * Loads the three-record example file and checks the count and the newline-joined toString of one
 * record. It then shuffles with a fixed seed and checks that generateFile(2) holds the same first
 * two objects.
 */
package structure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.Random;

import org.junit.Test;

public class SequencesTest {

	@Test
	public void loadsThreeLineRecordsAndGeneratesTheFirstN() throws Exception{
		Sequences seqs = new Sequences();
		seqs.loadSequences("src/test/resources/example/sequences.txt");
		assertEquals(3, seqs.size());
		assertEquals("2B3C_B\nGSHMRLVKE\n110000011", seqs.sequence(1).toString());

		seqs.randomize(new Random(1));
		Sequences firstTwo = seqs.generateFile(2);
		assertEquals(2, firstTwo.size());
		assertSame(seqs.sequence(0), firstTwo.sequence(0));
		assertSame(seqs.sequence(1), firstTwo.sequence(1));
	}
}
