/*
 * Entry point whose main method does nothing when run.
 */
package ralronia;

public class ss
{



	public static void main(String[] args)
	{
	}
}
