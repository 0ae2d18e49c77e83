/*
 * Converts the byte-array parameters that u1c65 gives for a curve type into the platform's
 * ECParameterSpec.
 */
package nts;

import java.math.BigInteger;
import java.security.spec.ECFieldFp;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.EllipticCurve;

/**
 * Platform (JCA) domain parameters of the Weierstrass curves of u1c65.
 */
public class u11a9
{
	public static ECParameterSpec ⴊ(int type)
	{
		u1c65 k = new u1c65();
		k.ᬤ = type;
		u1d06 c = k.ᦝ();
		if (c == null)
			throw new u2131(101, "no curve parameters for type " + type);
		// BigInteger(1, ...) reads each array as an unsigned big-endian number, so a leading byte
		// of 0x80 or more doesn't make the value negative.
		EllipticCurve curve = new EllipticCurve(new ECFieldFp(new BigInteger(1, c.ⴊ)), new BigInteger(1, c.ձ), new BigInteger(1, c.Ầ));
		return new ECParameterSpec(curve, new ECPoint(new BigInteger(1, c.ᦝ), new BigInteger(1, c.ዎ)), new BigInteger(1, c.ᗫ), c.ἔ);
	}
}
