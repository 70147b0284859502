/*
 * Plain pair of a display label and an integer code.
 */
package app.model;

public class Choice{
	public String label;
	public int code;
}
