package nts;

public class Credentials extends u1e64
{
	public u1f56 server;
	public u1f56 username;
	public u1f56 password;
	public boolean secure;
	
	public Credentials()
	{
		server = new u1f56();
		username = new u1f56();
		password = new u1f56();
		secure = false;
	}
	public Credentials(String server, String username, boolean secure, String password)
	{
		this.server = new u1f56();
		this.server.ዎ(server);
		this.username = new u1f56();
		this.username.ዎ(username);
		this.password = new u1f56();
		this.password.ዎ(password);
		this.secure = secure;
	}
	public String getPassword()
	{
		return password.ⴊ();
	}
	public String getServer()
	{
		return server.ⴊ();
	}
	public String getUsername()
	{
		return username.ⴊ();
	}
	public boolean isSecure()
	{
		return secure;
	}
}
