/*
 * Checks SmoothedPSSM with side length 1: each output row is the column sum of the row and its
 * existing neighbours, e.g. row 0 is {1+10, -2+20} = {11, 18}.
 */
package structure;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class SmoothedPSSMTest {

	@Test
	public void eachRowIsSummedWithItsNeighboursAndNothingPastTheEnds(){
		SmoothedPSSM sp = new SmoothedPSSM();
		sp.setSmoothedWinSideLength(1);
		double[][] sd = sp.getSmoothedPSSM(new double[][]{{1,-2},{10,20},{100,-200}});
		assertArrayEquals(new double[]{11,18}, sd[0], 0);
		assertArrayEquals(new double[]{111,-182}, sd[1], 0);
		assertArrayEquals(new double[]{110,-180}, sd[2], 0);
	}
}
