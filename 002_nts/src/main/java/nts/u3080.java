/*
 * Every setter stores its value in a field and also pushes it into an existing u1596 engine; a
 * u2c84 engine only ever receives the curve. ⴊ() builds the engine from those fields, and every
 * key, verify and agreement call runs ⴊ() first, so none needs prior setup. The choice between the
 * two engines is made only at creation, so a later change to u1f76.ر takes effect only after ዎ().
 */
package nts;

/**
 * Engine holder of u1245: it creates the curve engine on demand (the runtime's own u1596, or the
 * platform engine u2c84 when u1f76.ر is set) and keeps the curve and the flags the caller sets,
 * so that they survive a reset of the engine.
 */
public class u3080
{
	/** The engine; null until ⴊ() runs. */
	public u1e08 ⴊ = null;
	/**
	 * Passed only to the u2c84 constructor.
	 */
	public String ձ;
	public int Ầ = 0;
	/**
	 * Copied into u1596.useNative and never given to u2c84.
	 */
	public boolean ᦝ = false;
	/**
	 * Copied into u1596.reduceHash.
	 */
	public boolean ዎ = false;
	/**
	 * Copied into u1596.disabled.
	 */
	public boolean ᗫ = false;

	public u3080(String name)
	{
		ձ = name;
	}

	/** Creates the engine when there is none. */
	public void ⴊ()
	{
		if (ⴊ != null)
			return;
		// Both branches copy the stored curve, so settings made before creation survive.
		if (u1f76.ر)
		{
			u2c84 e = new u2c84(ձ);
			e.curve = Ầ;
			ⴊ = e;
		}
		else
		{
			u1596 e = new u1596();
			e.state.ᬤ = Ầ;
			e.useNative = ᦝ;
			e.reduceHash = ዎ;
			e.disabled = ᗫ;
			ⴊ = e;
		}
	}

	/** Drops the engine and its key; the curve and the flags stay. */
	public void ዎ()
	{
		// The next ⴊ() builds a fresh engine from the stored fields.
		ⴊ = null;
	}

	/** Sets whether the engine is disabled. */
	public void ձ(boolean disabled)
	{
		ᗫ = disabled;
		if (ⴊ instanceof u1596)
			((u1596)ⴊ).disabled = disabled;
	}

	/** Sets the curve. */
	public void ⴊ(int curve)
	{
		Ầ = curve;
		// Unlike the flag setters, this one also updates a u2c84 engine.
		if (ⴊ instanceof u1596)
			((u1596)ⴊ).state.ᬤ = curve;
		else if (ⴊ instanceof u2c84)
			((u2c84)ⴊ).curve = curve;
	}

	/** The curve. */
	public int ձ()
	{
		return Ầ;
	}

	/** Sets whether the input is a digest already (the prehashed EdDSA variant). */
	public void ᦝ(boolean digest)
	{
		ᦝ = digest;
		if (ⴊ instanceof u1596)
			((u1596)ⴊ).useNative = digest;
	}

	/** Whether the input is a digest already. */
	public boolean Ầ()
	{
		return ᦝ;
	}

	/** Sets whether a raw signature's hash is reduced modulo the order. */
	public void Ầ(boolean reduce)
	{
		ዎ = reduce;
		if (ⴊ instanceof u1596)
			((u1596)ⴊ).reduceHash = reduce;
	}

	/** Whether a raw signature's hash is reduced modulo the order. */
	public boolean ᦝ()
	{
		return ዎ;
	}

	/** The key of the engine, generated when it holds none; the private part when withPrivate. */
	public u1c65 ⴊ(boolean withPrivate) throws u1dbd
	{
		ⴊ();
		if (ⴊ instanceof u2c84)
			return (u1c65)((u2c84)ⴊ).ⴊ(withPrivate);
		// Any engine that is not a u2c84 is cast to u1596.
		return ((u1596)ⴊ).ⴊ(withPrivate);
	}

	/** Loads a key into the engine. */
	public void ⴊ(u1c65 key) throws u1dbd
	{
		ⴊ();
		if (ⴊ instanceof u2c84)
			((u2c84)ⴊ).ձ(key);
		else
			((u1596)ⴊ).ձ(key);
	}

	/** Verifies the signature of the hash. */
	public boolean ⴊ(byte[] hash, byte[] sig) throws u1dbd
	{
		ⴊ();
		if (ⴊ instanceof u2c84)
			return ((u2c84)ⴊ).ⴊ(hash, null, sig, false);
		return ((u1596)ⴊ).ձ(hash, sig);
	}

	/**
	 * Key agreement with the peer key followed by a one-round concatenation KDF over the named
	 * digest: digest(00 00 00 01 || Z || the five parts), as long as the digest.
	 */
	public byte[] ⴊ(u1c65 other, String digest, byte[] a, byte[] b, byte[] c, byte[] d, byte[] e) throws u1dbd
	{
		ⴊ();
		if (ⴊ instanceof u2c84)
			return ((u2c84)ⴊ).deriveKey(other, digest, a, b, c, d, e);
		u1c65 own = ((u1596)ⴊ).state;
		// The own secret comes from own.ⴊ when own.ⷘ() holds, else from own.ᗫ.
		byte[] z = u1596.ⴊ(own.ⷘ() ? own.ⴊ : own.ᗫ, other, false);
		// 00 00 00 01 is the 32-bit big-endian round counter, fixed at 1 because only one round
		// runs.
		return u2091.Ầ(digest).ձ(u1596.ⴊ(new byte[] { 0, 0, 0, 1 }, z, u1596.ⴊ(a, b, c, d, e), null, null));
	}

	/** Key agreement with the peer key, the result hashed with the parts by u1596's digest index. */
	public byte[] ⴊ(u1c65 other, int algorithm, byte[] first, byte[] last, byte[] key) throws u1dbd
	{
		ⴊ();
		if (ⴊ instanceof u2c84)
			return ((u2c84)ⴊ).deriveCombined(other, algorithm, first, last, key);
		u1c65 own = ((u1596)ⴊ).state;
		byte[] z = u1596.ⴊ(own.ⷘ() ? own.ⴊ : own.ᗫ, other, false);
		// Unlike the overload above, the raw secret z and the parts go straight to u1596.ⴊ, with
		// no counter.
		return u1596.ⴊ(algorithm, first, z, last, key);
	}
}
