/*
 * Holds a server, username and password as u1f56 buffers together with a secure flag; the
 * accessors return each buffer's text.
 */
package nts;

public class u1f43 extends u1e64
{
	public u1f56 ዎ;
	public u1f56 ᦝ;
	public u1f56 ᗫ;
	public boolean ձ;
	
	public u1f43()
	{
		ዎ = new u1f56();
		ᦝ = new u1f56();
		ᗫ = new u1f56();
		ձ = false;
	}
	/**
	 * The arguments run server, username, secure, password, while Ầ() reads back the password and
	 * ዎ() the server.
	 */
	public u1f43(String server, String username, boolean secure, String password)
	{
		this.ዎ = new u1f56();
		this.ዎ.ዎ(server);
		this.ᦝ = new u1f56();
		this.ᦝ.ዎ(username);
		this.ᗫ = new u1f56();
		this.ᗫ.ዎ(password);
		this.ձ = secure;
	}
	public String Ầ()
	{
		return ᗫ.ⴊ();
	}
	public String ዎ()
	{
		return ዎ.ⴊ();
	}
	public String ᦝ()
	{
		return ᦝ.ⴊ();
	}
	public boolean ձ()
	{
		return ձ;
	}
}
