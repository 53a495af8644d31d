/*
 * Smooths a score matrix by rows: each output row is the sum of the input rows from winSideLength
 * above to winSideLength below, with zero rows used past either end. getSmoothedPSSM copies the
 * input, pads it with winSideLength zero rows at top and bottom via cat, and sums a sliding block
 * of rows. The instance fields keep the last call's matrices, so one object is not meant for
 * concurrent callers. main runs it on a 13×20 matrix with side length 3 and prints the result.
 */
package structure;

import java.util.Arrays;

public class SmoothedPSSM {

	double[][] smoothed_pssm = null;
	double[][] tempArray = null;
	double[][] my_pssm = null;
	int winSideLength = 1;

	public SmoothedPSSM(){
	}

	public void setSmoothedWinSideLength(int w){
		winSideLength = w;
	}

/**
 * Stacks rows when dim is 1 and joins columns otherwise. A size mismatch is only printed, and
 * copying then carries on.
 */
static public double[][] cat(int dim, double[][] first, double[][] second){
        double newMat[][] = null;

        if((dim == 1) && (first[0].length != second[0].length))
            System.err.println("CAT arguments dimensions are not consistent.");
        else if((dim == 2) && (first.length != second.length))
            System.err.println("CAT arguments dimensions are not consistent.");

        int i = 0;
        if(dim == 1){
            newMat = new double[first.length+second.length][first[0].length];
            for(i = 0; i < first.length; i++) {
                // copyOf uses first[0].length for every row, so longer rows are cut and shorter
                // ones zero-filled.
                newMat[i] = Arrays.copyOf(first[i], first[0].length);
	}

            // i carries on from first.length, so second's rows land below first's.
            for(; i-first.length < second.length; i++){
                newMat[i] = Arrays.copyOf(second[i-first.length], second[0].length);
	}

            return newMat;
        }

        //horizontal
        newMat = new double[first.length][first[0].length + second[0].length];
        // second must have at least first.length rows.
        for(i=0; i < first.length; i++){
            System.arraycopy(first[i], 0, newMat[i], 0, first[i].length);
            System.arraycopy(second[i], 0, newMat[i], first[i].length, second[i].length);
        }

        return newMat;
}

	public double[][] getSmoothedPSSM(double[][] pssm_seq){
	my_pssm = new double[pssm_seq.length][pssm_seq[0].length];
	smoothed_pssm = new double[pssm_seq.length][pssm_seq[0].length];
	tempArray = new double[winSideLength][pssm_seq[0].length];
try{
	for(int i=0;i<tempArray.length;i++)
		for(int j=0;j<(tempArray[0]).length;j++)
			tempArray[i][j] = 0.0;
	for(int r=0;r<my_pssm.length;r++){
		for(int j=0;j<(my_pssm[0]).length;j++){
			my_pssm[r][j] = pssm_seq[r][j];
		}
	}

	// The padded matrix has length + 2 × winSideLength rows, and padded row k holds original row k
	// - winSideLength.
	my_pssm = cat(1, tempArray, my_pssm);
	my_pssm = cat(1, my_pssm, tempArray);

	// Smoothing code
	//   For each row - smoothedVal(i) = mat[i-winSideLength] + ... + mat[i] + ... + mat[i+winSideLength]
	for(int r=0;r<pssm_seq.length;r++){
		for(int j1=0;j1<(pssm_seq[0]).length;j1++){
			// Padded rows r to r + 2w are original rows r - w to r + w. With w = 3 and r = 0,
			// padded rows 0 to 2 are zeros, so output row 0 sums original rows 0 to 3.
			for(int k=r;k<(r+(winSideLength*2+1));k++){
				smoothed_pssm[r][j1] += my_pssm[k][j1];
			}
		}
	}
} catch(Exception e) { e.printStackTrace(); }
	return smoothed_pssm; 
	}
	
	public static void main(String args[]){
		double[][] d2 = {{-3.0,-5.0,-5.0,-5.0,-3.0,-5.0,-5.0,-6.0,-5.0,4.0,0.0,-5.0,-1.0,-3.0,-5.0,-4.0,-2.0,-5.0,-3.0,6.0},
			{-1.0,-3.0,7.0,0.0,-4.0,-2.0,-2.0,-3.0,-2.0,-4.0,-1.0,-1.0,-3.0,-5.0,-4.0,2.0,-2.0,-6.0,-4.0,-1.0},
			{0.0,-4.0,-4.0,-3.0,-5.0,-3.0,0.0,-4.0,-4.0,-4.0,-5.0,-3.0,-5.0,-6.0,8.0,0.0,-3.0,-6.0,-5.0,-5.0},
			{-2.0,0.0,-4.0,-4.0,-5.0,-3.0,-2.0,-5.0,-4.0,4.0,-3.0,6.0,-1.0,3.0,-5.0,-2.0,-2.0,-5.0,-3.0,-2.0},
			{5.0,-4.0,-4.0,-5.0,-4.0,-4.0,-4.0,-3.0,-3.0,-1.0,-4.0,-4.0,-4.0,-3.0,1.0,-1.0,-1.0,-3.0,5.0,-2.0},
			{-2.0,4.0,2.0,-3.0,-5.0,1.0,-3.0,-4.0,-3.0,1.0,-3.0,2.0,-4.0,2.0,-3.0,0.0,-1.0,4.0,3.0,-2.0},
			{-2.0,-5.0,-5.0,-3.0,-6.0,-4.0,-2.0,-5.0,-5.0,-5.0,-1.0,-4.0,-5.0,-6.0,8.0,-3.0,-4.0,-6.0,-6.0,-5.0},
			{-3.0,-4.0,-5.0,-4.0,-1.0,0.0,4.0,-6.0,-4.0,2.0,4.0,-2.0,1.0,-2.0,-5.0,0.0,-3.0,-5.0,-4.0,-1.0},
			{5.0,-4.0,-4.0,-1.0,-4.0,0.0,-2.0,-2.0,-4.0,-4.0,-3.0,-3.0,-2.0,-4.0,-1.0,0.0,4.0,-5.0,-5.0,-2.0},
			{-2.0,-1.0,1.0,4.0,-6.0,-2.0,1.0,0.0,-4.0,-5.0,-4.0,2.0,1.0,-6.0,3.0,1.0,-2.0,-6.0,-5.0,-4.0},
			{3.0,0.0,-3.0,1.0,-5.0,2.0,2.0,-1.0,-1.0,-5.0,-4.0,2.0,0.0,-6.0,2.0,-1.0,-2.0,-6.0,-5.0,-4.0},
			{0.0,0.0,-1.0,1.0,-6.0,1.0,4.0,-4.0,-1.0,-5.0,-2.0,4.0,-1.0,-6.0,-4.0,-1.0,0.0,-6.0,-5.0,-5.0},
			{-1.0,-2.0,-5.0,-5.0,-5.0,-2.0,-4.0,-2.0,-5.0,-1.0,4.0,3.0,3.0,-4.0,-3.0,-1.0,0.0,-5.0,-4.0,0.0}
		};
		SmoothedPSSM sp = new SmoothedPSSM();
		// Side 3 sums up to 7 rows; edge rows sum fewer real rows.
		sp.setSmoothedWinSideLength(3);
		double[][] sd  = sp.getSmoothedPSSM(d2);
		String output = "";
		for(int i=0;i<sd.length;i++){
			for(int j=0;j<sd[0].length;j++){
				output += " "+sd[i][j];
			}
			output += "\n";
		}
		System.out.print(output);
		System.out.println("Done!!");
 
	}
}
