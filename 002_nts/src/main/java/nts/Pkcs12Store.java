package nts;

import java.math.BigInteger;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.DSAPrivateKeySpec;
import java.security.spec.RSAPrivateCrtKeySpec;
import java.util.Vector;

public class Pkcs12Store extends u127b {
	 public String algorithm;
	 public boolean lenient;
	 public Vector entries;

	 public Pkcs12Store() {
	  this.algorithm = "";
	  this.entries = new Vector();
	  this.lenient = false;
	 }
	 
	 public Pkcs12Store(boolean lenient) {
	  this.algorithm = "";
	  this.entries = new Vector();
	  this.lenient = false;
	  this.lenient = lenient;
	 }

	 public void ⴊ(int enc, byte[] cert, String password) {
	  String unishard;
	  byte[] decoded;
	  byte[] plain;
	  this.〨 = password;
	  u1764.ᗫ(cert);
	  this.Ϧ = enc;
	  if (enc == 2) {
	   unishard = u1764.ᵹ(cert);
	   decoded = u1db5.ഉ(unishard);
	   if (decoded == null) {
	    return;
	   }
	   if (decoded.length == 0) {
	    return;
	   }
	   plain = decoded;
	  }
	  else {
	   plain = cert;
	   if (plain.length == 0) {
	    return;
	   }
	  }
	  if (!u1764.ṯ(plain)) {
	   plain = u1764.ⴊ(1, plain, 0, plain.length);
	  }
	  try {
	   this.loadContentInfo(plain);
	  }
	  catch (u2131 e) {
	   throw new u2131(e, uec4.ⷘ(0, 87, 1));
	  }
	 }

	 public String Ầ(final String name, final byte[] keyId) {
	  u1b08 bag;
	  int i = 0;
	  u1b08 found = null;
	  while (i < super.ᱚ.size()) {
	   bag = (u1b08)super.ᱚ.get(i);
	   if (name.equals("*") || u1db5.ⴊ(u127b.ᑠ(bag.ᗫ)).indexOf(u1db5.ⴊ(name)) > -1) {
	    found = bag;
	   }
	   if (u1764.ⴊ(keyId, this.ⴊ(bag.ᗫ))) {
	    found = bag;
	   }
	   ++i;
	  }
	  if (found == null) {
	   return "";
	  }
	  return u1db5.ⴊ(found.ᗫ.ṯ.ṯ.ң);
	 }

	 public boolean Ầ(final String name) {
	  return this.findEntry(name) != null;
	 }

	 public String ձ(final String name) {
	  final ud61 entry;
	  if ((entry = this.findEntry(name)) == null) {
	   return "";
	  }
	  return entry.ձ;
	 }

	 public int ⴊ() {
	  if (this.entries.size() > 0) {
	   final u1954 shrouded = ((ud61)this.entries.get(0)).Ầ;
	   u1f64 keyInfo = ((ud61)this.entries.get(0)).ᦝ;
	   if (shrouded != null) {
	   final u31af algorithmId;
	   final String oid = (algorithmId = shrouded.ṯ).ṯ.ṯ;
	   final u1852 parameters = algorithmId.ᶴ;
	   final byte[] keyData = this.decryptFallback(shrouded.ᶴ.ձ, oid, parameters);
	   keyInfo = new u1f64();
	   keyInfo.ⴊ(keyData);
	   }
	   if ((this.algorithm = keyInfo.ᶴ.ṯ.ṯ).equals(u1b17.Ầ)) {
	    return 1;
	   }
	   if (this.algorithm.equals(u1b17.ⴊ)) {
	    return 2;
	   }
	   if (this.algorithm.equals(u1b17.ᾁ)) {
	    return 3;
	   }
	   if (this.algorithm.equals(u1b17.ᦍ)) {
	    return 4;
	   }
	   if (this.algorithm.equals(u1b17.ᱚ)) {
	    return 4;
	   }
	  }
	  return -1;
	 }

	 public PrivateKey ᦝ(final String s) {
	  final ud61 entry;
	  if ((entry = this.findEntry(s)) != null) {
	   byte[] keyData = null;
	   u1f64 keyInfo;
	   try {
	    final u1954 shrouded;
	    if ((shrouded = entry.Ầ) != null) {
	     final u31af algorithmId;
	     final String oid = (algorithmId = shrouded.ṯ).ṯ.ṯ;
	     final u1852 parameters = algorithmId.ᶴ;
	     keyData = this.decryptFallback(shrouded.ᶴ.ձ, oid, parameters);
	     keyInfo = null;
	    }
	    else {
	     keyInfo = entry.ᦝ;
	     keyData = keyInfo.ᦝ();
	    }
	    if (keyInfo == null) {
	     keyInfo = new u1f64();
	     keyInfo.ⴊ(keyData);
	    }
	    if ((this.algorithm = keyInfo.ᶴ.ṯ.ṯ).equals(u1b17.Ầ)) {
	     final ub8a rsaKey = new ub8a();
	     rsaKey.ⴊ(keyInfo.ⷘ.ձ);
	     final BigInteger bigInteger = new BigInteger(1, rsaKey.ᶴ.ձ);
	     final BigInteger bigInteger2 = new BigInteger(1, rsaKey.ⷘ.ձ);
	     final BigInteger bigInteger3 = new BigInteger(1, rsaKey.ഉ.ձ);
	     final BigInteger bigInteger4 = new BigInteger(1, rsaKey.ᾁ.ձ);
	     final BigInteger bigInteger5 = new BigInteger(1, rsaKey.Ὢ.ձ);
	     final BigInteger bigInteger6 = new BigInteger(1, rsaKey.ң.ձ);
	     final BigInteger bigInteger7 = new BigInteger(1, rsaKey.ر.ձ);
	     final BigInteger bigInteger8 = new BigInteger(1, rsaKey.Ꮖ.ձ);
	     final RSAPrivateCrtKeySpec rsaPrivateCrtKeySpec = new RSAPrivateCrtKeySpec(bigInteger, bigInteger2, bigInteger3, bigInteger4, bigInteger5, bigInteger6, bigInteger7, bigInteger8);
	     return u1db5.ᗫ(uec4.ⷘ(682, 3, 53)).generatePrivate(rsaPrivateCrtKeySpec);
	    }
	    if (this.algorithm.equals(u1b17.ⴊ)) {
	     final SequenceItem dsaParams = new SequenceItem();
	     dsaParams.ⴊ(keyInfo.ᶴ.ᶴ.ᦝ());
	     final u1852 privateValue = new u563();
	     privateValue.ⴊ(keyInfo.ⷘ.ձ);
	     final BigInteger bigInteger9 = new BigInteger(1, privateValue.ձ);
	     final BigInteger bigInteger10 = new BigInteger(1, dsaParams.first.ձ);
	     final BigInteger bigInteger11 = new BigInteger(1, dsaParams.second.ձ);
	     final BigInteger bigInteger12 = new BigInteger(1, dsaParams.third.ձ);
	     final DSAPrivateKeySpec dsaPrivateKeySpec = new DSAPrivateKeySpec(bigInteger9, bigInteger10, bigInteger11, bigInteger12);
	     return u1db5.ᗫ(uec4.ⷘ(685, 3, 24)).generatePrivate(dsaPrivateKeySpec);
	    }
	    if (this.algorithm.equals(u1b17.ᾁ)) {
	     final u18b1 keyHolder = new u18b1();
	     u1db5.ⴊ(keyHolder, 3, keyData);
	     return u1db5.ⴊ(keyHolder, super.ᦍ).ⴊ;
	    }
	    if (this.algorithm.equals(u1b17.ᦍ) || this.algorithm.equals(u1b17.ᱚ)) {
	     final u18b1 keyHolder = new u18b1();
	     u1db5.ⴊ(keyHolder, 4, keyData);
	     return u1db5.ⴊ(keyHolder, super.ᦍ).ⴊ;
	    }
	   }
	   catch (Exception ex) {
	    throw new u2131(289, uec4.ⷘ(688, 27, 110));
	   }
	   return null;
	  }
	  throw new u2131(289, uec4.ⷘ(655, 27, 9));
	 }

	 public void ⴊ(final u14b2 target) throws Exception {
	  for (int i = 0; i < super.ᱚ.size(); ++i) {
	   uc1c cert;
	   target.ⴊ(u1764.ձ(this.ⴊ(cert = ((u1b08)super.ᱚ.get(i)).ᗫ), uec4.ⷘ(715, 11, 26)), u1db5.ⴊ(cert.ṯ.ṯ.Ὢ.ᶴ), this.ዎ(cert), this.ἔ(cert), this.Ầ(((u1b08)super.ᱚ.get(i)).ⴊ));
	  }
	 }

	 public PublicKey ⴊ(final String s, final byte[] array) {
	  u1b08 found = null;
	  u1db5.ձ(super.ᱚ);
	  for (int i = 0; i < super.ᱚ.size(); ++i) {
	   final u1b08 bag = (u1b08)super.ᱚ.get(i);
	   if (s.equals("*") || u127b.ᑠ(bag.ᗫ).indexOf(s) > -1) {
	    found = bag;
	   }
	   if (u1764.ⴊ(array, this.ⴊ(bag.ᗫ))) {
	    found = bag;
	   }
	  }
	  if (found == null) {
	   return null;
	  }
	  return this.ᬤ(found.ᗫ);
	 }

	 public final void loadContentInfo(final byte[] array) throws u2131 {
	  final ContentInfo contentInfo = new ContentInfo();
	  contentInfo.ⴊ(array);
	  final u2d05 safes = new u2d05();
	  final u1852 authSafe;
	  if ((authSafe = contentInfo.content.ᶴ.ṯ) instanceof u2d8e) {
	   safes.ⴊ(((u2d8e)authSafe).ձ);
	  }
	  for (int i = 0; i < safes.ᗫ(); ++i) {
	   final u1852 safe;
	   if ((safe = ((uf4b)safes.ⴊ(i)).ᶴ.ṯ) instanceof u2d8e) {
	    this.loadSafeBags(((u2d8e)safe).ձ);
	   }
	   else {
	    if (!(safe instanceof ChainedFilter)) {
	     continue;
	    }
	    final u1a3c encrypted = ((ChainedFilter)safe).second;
	    final u31af algorithmId = encrypted.ᶴ;
	    final String oid = algorithmId.ṯ.ṯ;
	    final u1852 parameters = algorithmId.ᶴ;
	    this.loadSafeBags(this.decryptFallback(encrypted.ⷘ.ձ, oid, parameters));
	   }
	  }
	 }

	 public final void loadSafeBags(final byte[] array) {
	  final u1fba bags = new u3045();
	  bags.ⴊ(array);
	  for (int i = 0; i < bags.ᗫ(); ++i) {
	   final uc98 bag;
	   final u1852 value;
	   if ((value = (bag = (uc98)bags.ⴊ(i)).ᶴ.ṯ) instanceof HeaderBodyRecord) {
	    if (((HeaderBodyRecord)value).header.ṯ.equals(u1b17.Ԧ)) {
	     final uc1c cert;
	     (cert = new uc1c()).ⴊ(((u3032)((HeaderBodyRecord)value).body.ṯ).ձ);
	     final u1b08 certEntry;
	     (certEntry = new u1b08()).ⴊ = this.getAttribute(bag.ⷘ.ᶴ, u1b17.ज);
	     certEntry.ձ = this.getAttribute(bag.ⷘ.ᶴ, u1b17.ᘽ);
	     certEntry.ᗫ = cert;
	     super.ᱚ.add(certEntry);
	    }
	   }
	   else if (value instanceof u1954) {
	    final ud61 keyEntry;
	    (keyEntry = new ud61()).ⴊ = this.getAttribute(bag.ⷘ.ᶴ, u1b17.ज);
	    keyEntry.ձ = this.getAttribute(bag.ⷘ.ᶴ, u1b17.ᘽ);
	    keyEntry.Ầ = (u1954)bag.ᶴ.ṯ;
	    this.entries.add(keyEntry);
	   }
	   else {
	    if (!(value instanceof u1e86)) {
	     continue;
	    }
	    final ud61 keyEntry;
	    (keyEntry = new ud61()).ⴊ = this.getAttribute(bag.ⷘ.ᶴ, u1b17.ज);
	    keyEntry.ձ = this.getAttribute(bag.ⷘ.ᶴ, u1b17.ᘽ);
	    keyEntry.ᦝ = (u1e86)bag.ᶴ.ṯ;
	    this.entries.add(keyEntry);
	   }
	  }
	 }

	 public final String getAttribute(final Vector vector, final String s) {
	  for (int i = 0; i < vector.size(); ++i) {
	   final u135a attribute;
	   if ((attribute = (u1eb3)vector.get(i)).ṯ.ṯ.equals(s)) {
	    final u1852 value = attribute.ᶴ.ⴊ(0);
	    final byte[] bytes = value.ձ;
	    if (s.equals(u1b17.ज) && value.ⴊ == 4) {
	     final StringBuilder sb;
	     (sb = u2d0a.ⴊ("")).append(u1764.Ầ(bytes, 0, bytes.length));
	     return sb.toString();
	    }
	    if (s.equals(u1b17.ᘽ) && value.ⴊ == 30) {
	     String substring = u1764.Ầ(bytes, uec4.ⷘ(87, 8, 17));
	     // drop trailing NUL characters
	     while (substring.length() > 0 && substring.charAt(substring.length() - 1) == '\0') {
	      substring = substring.substring(0, substring.length() - 1);
	     }
	     return substring;
	    }
	   }
	  }
	  return "";
	 }

	 public final byte[] decryptFallback(final byte[] array, final String s, final u1852 parameters) {
	  final byte[] first = this.decryptRaw(array, s, parameters);
	  // an empty password may have been stored either as "" or as "\0": retry with the other form
	  if ((this.〨.equals("") || this.〨.equals("\u0000")) && !u1e54.ᦝ(first)) {
	   final String savedPassword = this.〨;
	   try {
	    this.〨 = (savedPassword.equals("") ? "\u0000" : "");
	    final byte[] retried = this.decryptRaw(array, s, parameters);
	    if (u1e54.ᦝ(retried)) {
	     return retried;
	    }
	   }
	   catch (Exception ex) {
	    // keep the first result
	   }
	   finally {
	    this.〨 = savedPassword;
	   }
	  }
	  return first;
	 }

	 public final byte[] decryptRaw(final byte[] array, final String s, final u1852 parameters) {
	  int keyBits = 0;
	  if (s.equals(uec4.ⷘ(95, 21, 32))) {
	   final u1e54 sequence = new u1e54(parameters.ձ);
	   final u1e54 derivation = sequence.ዎ(0).ዎ(1);
	   final byte[] salt = derivation.ң();
	   final int count = derivation.ⷘ();
	   final String derivationName = derivation.Ὢ().ᾁ();
	   final u1e54 scheme = sequence.ዎ(1);
	   final String schemeName = scheme.ᾁ();
	   final byte[] iv = scheme.ң();
	   if (derivationName.equals(uec4.ⷘ(116, 18, 63))) {
	    final String derivationOption = uec4.ⷘ(134, 10, 38);
	    final String schemeOption;
	    if (schemeName.equals(uec4.ⷘ(236, 23, 54))) {
	     schemeOption = uec4.ⷘ(259, 11, 12);
	    }
	    else if (schemeName.equals(uec4.ⷘ(270, 22, 84))) {
	     schemeOption = uec4.ⷘ(292, 11, 45);
	    }
	    else if (schemeName.equals(uec4.ⷘ(303, 18, 22))) {
	     schemeOption = uec4.ⷘ(321, 12, 48);
	    }
	    else {
	     throw new u2131(271, uec4.ⷘ(333, 98, 109) + schemeName);
	    }
	    return u1db5.ⴊ(array, this.〨, schemeOption, salt, false, derivationOption, count, iv);
	   }
	   throw new u2131(271, uec4.ⷘ(144, 92, 21) + derivationName);
	  }
	  else {
	   if (s.equals(u1b17.Ⅽ)) {
	    keyBits = 128;
	   }
	   else if (s.equals(u1b17.น)) {
	    keyBits = 40;
	   }
	   else if (s.equals(u1b17.₢)) {
	    keyBits = 192;
	   }
	   else if (s.equals(u1b17.Ⴁ)) {
	    keyBits = 128;
	   }
	   else if (s.equals(u1b17.ᤃ)) {
	    keyBits = 128;
	   }
	   else if (s.equals(u1b17.ᨀ)) {
	    keyBits = 40;
	   }
	   final u1cea pbeParams = new u1cea();
	   final byte[] encoded = parameters.ᦝ();
	   pbeParams.ⴊ(encoded);
	   final u3007 generator = new u3007();
	   generator.Ầ = pbeParams.ṯ.ձ;
	   generator.ⴊ = uec4.ⷘ(431, 4, 47);
	   generator.ձ = this.〨;
	   try {
	    final byte[] key = generator.ձ(pbeParams.ᶴ.ṯ, keyBits / 8);
	    final byte[] iv = generator.ⴊ(pbeParams.ᶴ.ṯ, 8);
	    if (s.equals(u1b17.Ⅽ) || s.equals(u1b17.น)) {
	     if (u1f76.ر) {
	      throw new u1dbd(uec4.ⷘ(435, 63, 110));
	     }
	     return u571.ⴊ(array, key);
	    }
	    if (s.equals(u1b17.₢) || s.equals(u1b17.Ⴁ)) {
	     final u53d cipher = u2091.ᦝ(uec4.ⷘ(498, 4, 29));
	     cipher.ᵹ = 2;
	     cipher.ἔ = 1;
	     return cipher.ⴊ(key, iv).ⴊ(array, 0, array.length);
	    }
	    if (s.equals(u1b17.ᤃ) || s.equals(u1b17.ᨀ)) {
	     final u53d cipher = u2091.ᦝ(uec4.ⷘ(502, 3, 95));
	     cipher.ᵹ = 2;
	     cipher.ἔ = 1;
	     cipher.Ầ(keyBits);
	     return cipher.ⴊ(key, iv).ⴊ(array, 0, array.length);
	    }
	    return u1f76.ᵹ;
	   }
	   catch (Exception e) {
	    throw new u2131(e, 271, uec4.ⷘ(505, 69, 102));
	   }
	  }
	 }

	 public final ud61 findEntry(final String s) {
	  for (int i = 0; i < this.entries.size(); ++i) {
	   final ud61 entry;
	   if ((entry = (ud61)this.entries.get(i)).ⴊ.equals(s)) {
	    return entry;
	   }
	  }
	  if (this.lenient && this.entries.size() > 0) {
	   return (ud61)this.entries.get(0);
	  }
	  return null;
	 }
}
