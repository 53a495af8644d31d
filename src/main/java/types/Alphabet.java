package types;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;

import weka.core.Instance;
import weka.core.Instances;
import weka.core.converters.ConverterUtils;

/**
 * Maps each distinct token to a dense index from 0 to size()-1, in first-seen order; map and
 * entries must always be updated together.
 */
public class Alphabet implements Serializable
{
	private static final long serialVersionUID = 1L;

	HashMap<String, Integer> map ;
	ArrayList<String> entries;

	public Alphabet(Instances data)
	{
		this.map = new HashMap<String, Integer>();
		this.entries = new ArrayList<String>();
		indexInstances(data);
	}

	/**
	 * Index all the elements in the {@link Instances}.
	 * 
	 * @param data
	 *        The instances to index.
	 */
	protected void indexInstances(Instances data)
	{
		// Instances are visited in dataset order, which fixes every token's index.
		Enumeration <Instance> enumInsts = data.enumerateInstances();

		while (enumInsts.hasMoreElements())
		{
			Instance instance = enumInsts.nextElement();
			indexInstance(instance);
		}
	}

	/**
	 * Index the string value of the first attribute of the {@link Instance}.
	 * 
	 * @param instance
	 *        The instance to index.
	 */
	protected void indexInstance(Instance instance)
	{
		//assumes that the first attribute is a string attribute holding the token
		String token = instance.stringValue(0);
			// Only adds the token; the returned index is not needed here.
			lookupIndex(token, true);
    }
	
	
	/**
	 * Get the entry's associated int index.
	 * 
	 * @param entry
	 *        The element to lookup.
	 * @param addIfNotPresent
	 *        Whether to add the element to the alphabet if not already present.
	 * @throws IllegalArgumentException
	 *         If the element is null.
	 * @return Integer index which is -1 if not present and<code>addIfNotPresent</code> is false.
	 */
	public int lookupIndex(String entry, boolean addIfNotPresent)
	{
		if (entry == null)
			throw new IllegalArgumentException("Can't lookup \"null\" in an Alphabet.");
		int retIndex = -1;

		// A duplicate keeps its first index and is never appended again.
		if (map.containsKey(entry))
			retIndex = map.get(entry).intValue();
		else if (addIfNotPresent)
		{
			// The new index is the current size, so it equals the entry's position in entries; the
			// third distinct token gets 2.
			retIndex = entries.size();
			map.put(entry, new Integer(retIndex));
			entries.add(entry);
		}
		return retIndex;
	}

	/**
	 * Performs a lookup for the associated index. If the entry does not exist, -1 will be returned.
	 * 
	 * @param entry
	 *        The element to lookup.
	 * @return The associated index or -1 if the element is not present.
	 */
	public int lookupIndex(String entry)
	{
		return lookupIndex(entry, false);
	}

	/**
	 * Lookup the entry at a specific index.
	 * 
	 * @param index
	 *        The index to lookup.
	 * @return The entry associated with the index.
	 */
	public String lookupObject(int index)
	{
		// An index outside 0 to size()-1 throws IndexOutOfBoundsException.
		return entries.get(index);
	}

	/**
	 * Retrieve the number of elements.
	 * 
	 * @return The number of elements.
	 */
	public int size()
	{
		return entries.size();
	}

	/**
	 * Is this entry present in the alphabet.
	 * 
	 * @param entry
	 *        The entry we want to check for presence.
	 * @return true if the element is present in the alphabet.
	 */
	public boolean contains(String entry)
	{
		boolean flag = false;
		// Unlike lookupIndex, a null entry yields false rather than an exception.
		if (map.containsKey(entry))
			flag = true;
		return flag;
	}

	@Override
	public String toString()
	{
		String s = "";
		// Entries are joined in index order with no separator.
		for(int i=0;i<entries.size();i++)
			s+=entries.get(i);
		 return s;
	}
	
	
	public static void main(String[] args) throws Exception
	{	
		String fileName = "C:/Documents and Settings/jdoe/Desktop/Protein_RNA_Data/rna_data/data/alphabet.arff";
		ConverterUtils.DataSource source = new ConverterUtils.DataSource(fileName);
		Instances alphaInstances = source.getDataSet();
		alphaInstances.setClassIndex(alphaInstances.numAttributes() - 1);
		
		Alphabet alphabet = new Alphabet(alphaInstances);
		// Prints -1 if the token is absent, since this lookup never adds.
		int i=alphabet.lookupIndex("convert");
		System.out.println(i);
		
		String s=alphabet.lookupObject(2);
		System.out.println(s);
	}

}
