/*
 * Exposes a raw EC point and its curve parameters through the JDK ECPublicKey interface.
 * getEncoded fills a u1c65 with the curve OID and both coordinates, each passed through u1c65.ⴊ
 * together with kp.ዎ(). It then wraps that u1c65 encoding in a u639 alongside the OID and returns
 * the u639 output.
 */
package nts;

import java.math.BigInteger;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;

/**
 * equals compares the affine coordinates and the curve OID only. hashCode is inherited from
 * Object, so equal keys can have different hashes.
 */
public class u18a0 implements ECPublicKey {
   public ECPoint point;
   public ECParameterSpec params;
   public String curveOid;

   public u18a0(BigInteger x, BigInteger y, 
                   ECParameterSpec params, String oid)
   {
      // The point is built from the raw coordinates, and nothing checks that it lies on the curve.
      point = new ECPoint(x, y); 
      this.params = params;
      this.curveOid = oid;
   }      

   public ECPoint getW()
   {
      return point;
   }

   public String getAlgorithm()
   {
      return u48c.ᦍ;
   }

   public String getFormat()
   {
      return "";
   }

   public byte[] getEncoded()
   {
      u1c65 kp = new u1c65();

      kp.ⴊ(curveOid);
      // BigInteger.toByteArray is signed, so a coordinate whose top bit is set arrives at u1c65.ⴊ
      // with an extra leading zero byte.
      kp.ձ = u1c65.ⴊ(
            point.getAffineX().toByteArray(), kp.ዎ());
      kp.Ầ = u1c65.ⴊ(
            point.getAffineY().toByteArray(), kp.ዎ());

      byte[] b = kp.ⴊ(false);      

      u639 ki = new u639();
      ki.ṯ = curveOid;
      ki.ᶴ = b;

      return ki.ᦝ();
   }

   public ECParameterSpec getParams()
   {
      return params;
   }

   /**
    * params is not compared, so two keys with the same point and OID but different parameter
    * objects are equal.
    */
   public boolean equals(Object other)
   {
      if (!(other instanceof u18a0))
         return false;
      return point.getAffineX().equals(((u18a0)other).point.getAffineX())
             && point.getAffineY().equals(((u18a0)other).point.getAffineY())
             && curveOid.equals(((u18a0)other).curveOid);
   }

   public int hashCode()
   {
      return super.hashCode();
   }
}
