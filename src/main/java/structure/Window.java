/*
 * Pairs a sequence ID with one flattened comma-separated feature window and the label of its
 * centre residue. printWindowDebug prints the ID, then the window and label joined by a comma.
 */
package structure;

public class Window{
	String pdbid;
	String window;
	String label;
	
	public Window(){
		
	}
	
	public Window(String id, String w, String l){
		pdbid = id;
		window = w;
		label = l;
	}
	
	public String getID(){
		return pdbid;
	}
	
	public String getLabel(){
		return label;
	}
	
	public String getWindow(){
		return window;
	}
	
	public void printWindowDebug(){
		System.out.println("PDBID:" + pdbid);
		System.out.println(window + "," + label);
	}

}
