/*
 * Implementations build a shared header in setHeader, then turn one Sequence into rows that match
 * it.
 */
package instances;

import structure.Sequence;

import weka.core.Instances;

public interface IInstances {
	
	public void setHeader();
	
	public Instances getHeader();
	
	public Instances getInstances(Sequence seq)throws Exception;

}
