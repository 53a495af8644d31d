/*
 * Builds an Alphabet from alphabet.arff and checks its 20 letters in order and index lookup both
 * ways. An unknown token gives -1 and is absent. lookupIndex with true appends it at index 20,
 * raising the size to 21, and a null token is rejected.
 */
package types;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import weka.core.converters.ConverterUtils;

public class AlphabetTest {

	@Test
	public void indexesTheTokensOfAlphabetArff() throws Exception{
		Alphabet alphabet = new Alphabet(new ConverterUtils.DataSource("alphabet.arff").getDataSet());
		assertEquals(20, alphabet.size());
		assertEquals("ARNDCQEGHILKMFPSTWYV", alphabet.toString());
		assertEquals(2, alphabet.lookupIndex("N"));
		assertEquals("N", alphabet.lookupObject(2));
		assertEquals(-1, alphabet.lookupIndex("X"));
		assertFalse(alphabet.contains("X"));
		assertEquals(20, alphabet.lookupIndex("X", true));
		assertEquals(21, alphabet.size());
		assertTrue(alphabet.contains("X"));
		// Passes only if the null lookup throws IllegalArgumentException.
		try{
			alphabet.lookupIndex(null, true);
			fail("null was looked up");
		}catch(IllegalArgumentException e){
		}
	}
}
