package nts;

import java.math.BigInteger;
import java.util.Vector;

public class u2d3a implements u16cf {

  // Comma separated list of the supported named groups
  public static final String ㆯ = u11a7.Ὢ + "," + u11a7.ң + "," + u11a7.ⷘ + "," + u11a7.ഉ + "," + u11a7.ᾁ
          + "," + u11a7.ر + "," + u11a7.Ꮖ + "," + u11a7.ᔻ + "," + u11a7.ᢜ + "," + u11a7.ࠋ;
  public boolean ⴊ = true;
  public Object ձ = new Object();
  public Object Ầ = new Object();
  public byte[] ᦝ = null;
  public u2c60 ዎ = null;
  public u2c60 ᗫ = null;
  public int ᬤ = 0;
  public u1860 ἔ = null;
  public boolean ᵹ = false;
  public u48c ᑠ = null;
  public u18d3 ṯ = null;
  public boolean ⷘ = false;
  public boolean ഉ = false;
  public int ᾁ = 65535;
  public String Ὢ = null;
  public u1860 ң = null;
  public byte[] Ꮖ = null;
  public byte[] ᔻ = null;
  public boolean ࠋ = true;
  public String ᦍ = u2d3a.ⲡ;
  public String л = "";
  public boolean Ϧ = false;
  public boolean ᮺ = false;
  public boolean น = false;
  public boolean ع = false;
  public byte[] ஊ = null;

  /* ---------------------------------------------------------------------------
   * Handles one handshake message
   * ---------------------------------------------------------------------------*/
  public void ⴊ(u1860 record) throws Exception {

    int start = record.ᦝ;
    byte type = record.ᦝ();
    int length = record.ᬤ();
    // Whole message including the 4 byte header
    int msgLength = length + 4;

    switch (type) {

      /**************************************************
       * hello request
       * ************************************************/
      case 0:

        Ầ(uec4.ᬤ(1804, 69, 76));

        if (ᬤ != 10) {
          break;
        }
        if (!Ầ()) {
          Ầ(uec4.ᬤ(1873, 61, 5));
          ⴊ(1, 100);
          break;
        }
        ࠋ();
        break;

      /***************************************************
       * client hello
       ***************************************************/
      case 1:
        {
          if (!น || ᗫ == null || !ᗫ.Ϧ) {
            this.ἔ = new u1860();
          }

          ⴊ(type, record, start, msgLength);

          if (ᮺ) {
            ⴊ(uec4.ᬤ(1449, 11, 38), record.ⴊ(start, msgLength));
          }

          Ầ(record);
          break;
        }

      /***************************************************
       * server hello
       ***************************************************/
      case 2:

        if (ᮺ) {
          ⴊ(uec4.ᬤ(1460, 11, 2), record.ⴊ(start, msgLength));
        }

        ⴊ(type, record, start, msgLength);

        ձ(record, length);
        break;

      /***************************************************
       * new session ticket
       ***************************************************/
      case 4:
        {
          if (ᮺ) {
            ⴊ(uec4.ᬤ(1342, 18, 83), record.ⴊ(start, msgLength));
          }

          record.ἔ();
          record.ἔ();
          byte nonceLength = record.ᦝ();
          record.ᗫ(nonceLength);
          // Nonce length, then a fixed 9 bytes for two 4 byte values and the 1 byte nonce length,
          // then 2 bytes for the ticket length prefix and the ticket body; e.g. an 8 byte nonce
          // with a 100 byte ticket gives 8 + 9 + 2 + 100 = 119.
          int readLength = nonceLength + 9 + 2 + record.ᗫ(record.ᗫ()).length;

          // The extension block must end exactly at the message end; leftover or missing bytes are
          // a length error reported with alert code 50.
          if (ⴊ(record, 2, 2, 2, new Vector(), new Vector()) + readLength == length) {
            break;
          }
          ձ(50, uec4.ᬤ(1360, 34, 124));
          // Throwing null raises a NullPointerException right after the alert call, so the handler
          // never falls through to the next case.
          throw null;
        }

      /***************************************************
       * hello retry request
       ***************************************************/
      case 6:
        {
          if (ᮺ) {
            ⴊ(uec4.ᬤ(1508, 27, 79), record.ⴊ(start, msgLength));
          }

          ⴊ(type, record, start, msgLength);

          u2c60 connection = ᗫ;

          // Only one retry is allowed
          if (!connection.Ϧ) {
            connection.Ϧ = true;

            // Skips a two byte field before the extension block, which is why the size check below
            // adds 2 to the extension bytes read.
            record.ᗫ();
            Vector codes = new Vector<>();
            Vector extensions = new Vector<>();

            if (ⴊ(record, 2, 2, 2, codes, extensions) + 2 == length) {

              // Group requested by the key share extension
              int group = 0;
              for (int k = 0; k < codes.size(); k++) {
                // Extension type 51 carries the selected group; only its first two bytes are read,
                // big endian, e.g. bytes 0x00 0x1d give group 29.
                if (((Integer) codes.get(k)).intValue() == 51) {
                  byte[] value = (byte[]) extensions.get(k);
                  if (value != null && value.length >= 2) {
                    // Masking each byte with 0xff keeps a negative signed byte from spreading sign
                    // bits into the group value.
                    group = (value[0] & 0xff) << 8 | value[1] & 0xff;
                  }
                  break;
                }
              }

              // A group of 0 means no usable key share entry was found, which is reported
              // separately from an unsupported group.
              if (group != 0) {
                boolean supported = false;
                String[] groupNames = u1764.ⴊ(ㆯ, ",", true, false);
                for (int k = 0; k < groupNames.length; k++) {
                  // The group counts as supported only if it matches one of the names in the comma
                  // separated list ㆯ.
                  if (u11a7.ⴊ(groupNames[k]) == group) {
                    supported = true;
                    break;
                  }
                }

                if (supported) {
                  // The chosen group is stored before the reply is sent, so the resent hello can
                  // use it.
                  ᗫ.〨 = group;
                  ࠋ();
                  break;
                }
                ձ(50, uec4.ᬤ(2056, 81, 56) + group);
                throw null;
              }
              ձ(50, uec4.ᬤ(2013, 43, 44));
              throw null;
            }
            ձ(50, uec4.ᬤ(1976, 37, 78));
            throw null;
          }
          ձ(10, uec4.ᬤ(1934, 42, 90));
          throw null;
        }

      /***************************************************
       * encrypted extensions
       ***************************************************/
      case 8:
        {
          if (ᮺ) {
            ⴊ(uec4.ᬤ(1394, 19, 41), record.ⴊ(start, msgLength));
          }

          ⴊ(type, record, start, msgLength);

          short extensionsLength = record.ᗫ();
          int pos = 0;

          while (pos < extensionsLength) {
            int extType = record.ᗫ() & 0xffff;
            short extLength = record.ᗫ();
            // Each entry has a 4 byte header (2 bytes type, 2 bytes length) before its body, so
            // pos advances by extLength + 4.
            pos = extLength + 4 + pos;

            switch (extType) {
              // Types 0 and 10 are accepted and skipped, and type 10 must also read exactly
              // extLength bytes; types 1, 14, 15, 19, 42 and any unknown type are rejected with
              // alert code 47.
              case 0:
                record.ἔ(extLength);
                break;
              case 1:
                record.ἔ(extLength);
                ձ(47, uec4.ᬤ(395, 46, 27));
                throw null;
              case 10:
                if (ⴊ(record, 2, 2, new Vector()) != extLength) {
                  ձ(50, uec4.ᬤ(441, 34, 43));
                  throw null;
                }
                break;
              case 14:
                record.ἔ(extLength);
                ձ(47, uec4.ᬤ(475, 35, 62));
                throw null;
              case 15:
                record.ἔ(extLength);
                ձ(47, uec4.ᬤ(510, 36, 56));
                throw null;
              case 16:
                {
                  // ALPN: comma separated protocol names
                  record.ᗫ(); // length

                  л = "";
                  int nameLength;
                  // Starts at 2 because the list length prefix was already read; each name costs
                  // one length byte plus its bytes.
                  for (int read = 2; read < extLength; read = nameLength + 1 + read) {
                    nameLength = record.ᦝ() & 0xff;
                    // Names are joined with commas, and empty names are skipped without adding a
                    // separator.
                    if (nameLength > 0 && л.length() > 0) {
                      л = u2d0a.ⴊ(new StringBuilder(), л, ",");
                    }
                    if (nameLength > 0) {
                      л = л + u1764.ⴊ(record.ᗫ(nameLength));
                    }
                  }
                  break;
                }
              case 19:
                record.ἔ(extLength);
                ձ(47, uec4.ᬤ(546, 50, 20));
                throw null;
              case 42:
                record.ἔ(extLength);
                ձ(47, uec4.ᬤ(596, 37, 95));
                throw null;
              case 57:
                // Type 57 is kept as raw bytes in ஊ rather than parsed here.
                ஊ = record.ᗫ(extLength);
                break;
              default:
                record.ἔ(extLength);
                ձ(47, uec4.ᬤ(633, 23, 116) + extType);
                throw null;
            }
          }

          // The state moves to 31 before the overall length check; a length mismatch throws
          // anyway.
          ᬤ = 31;

          // The 2 accounts for the extension block's own length prefix.
          if (pos + 2 == length) {
            break;
          }
          ձ(50, uec4.ᬤ(1413, 36, 52));
          throw null;
        }

      /***************************************************
       * certificate
       ***************************************************/
      case 11:
        {
          if (ᮺ) {
            ⴊ(uec4.ᬤ(1471, 11, 95), record.ⴊ(start, msgLength));
          }

          ⴊ(type, record, start, msgLength);

          Ầ(uec4.ᬤ(3956, 28, 61));

          if (น) {
            // The state guard differs per mode: the first branch allows states 3 or 31, the other
            // needs 1 or 3 depending on ⴊ.
            if (ᬤ != 3 && ᬤ != 31) {
              ᦝ(uec4.ᬤ(3984, 11, 22));
              throw null;
            }
          } else if (ⴊ && ᬤ != 1 || !ⴊ && ᬤ != 3) {
            ᦝ(uec4.ᬤ(3995, 11, 119));
            throw null;
          }

          if (น) {
            // In this mode a one byte length prefixed context field comes before the certificate
            // list and is skipped.
            record.ᗫ(record.ᦝ());
          }

          Vector certs = new Vector<>();

          int fullLength = record.ᬤ();
          int pos = 0;

          while (pos < fullLength) {
            int certLength = record.ᬤ();
            // Each certificate entry starts with a 3 byte length, counted here even when that
            // length is 0.
            pos += 3;

            // Zero length entries are skipped without reading a body or the per entry extension
            // block.
            if (certLength <= 0) {
              continue;
            }

            // DER certificate
            certs.add(record.ᗫ(certLength));
            pos += certLength;

            // Only in this mode does each certificate carry its own 2 byte length prefixed
            // extension block.
            if (น) {
              short extLength = record.ᗫ();
              pos += 2;

              if (extLength > 0) {
                int extReadLen = ⴊ(record, 2, 2, 2, new Vector(), new Vector());
                pos += extReadLen;

                // Incorrect length
                if (extLength != extReadLen) {
                  ձ(50, uec4.ᬤ(4006, 18, 85));
                  throw null;
                }
              }
            }

            // When ⷘ is false only the first entry is read and the rest of the list is left
            // unread.
            if (!ⷘ) {
              break;
            }
          }

          // Create certificate from [0]
          if (certs.size() > 0) {
            // The first certificate is used as the peer certificate; the others are handed on only
            // in the list.
            ᗫ.ᵹ = new u48c((byte[]) certs.get(0));
          }

          // A missing peer certificate is fatal only when both conditions !ⴊ and ᵹ hold.
          if (ᗫ.ᵹ == null && !ⴊ && ᵹ) {
            throw new u2131(276, uec4.ᬤ(4024, 71, 86));
          }

          ⴊ(ᗫ.ᵹ, certs);

          int keyExchange = ᗫ.ᾁ.ⴊ.Ầ;
          // For key exchange kinds 13 and 14 the peer key comes from the certificate instead of a
          // key exchange message.
          if (keyExchange == 13 || keyExchange == 14) {
            // Setup ECDH exchanger with the peer's certificate key
            u1f54 exchanger = u1f54.ᵹ();
            u1831 ecExchanger = (u1831) exchanger;
            u1c65 peerKey = (u1c65) u1db5.ձ(ᗫ.ᵹ);
            if (ecExchanger.〨 == null) {
              ecExchanger.〨 = new u1c65();
            }
            ecExchanger.〨.ⴊ(peerKey, false);
            ecExchanger.ᬤ = ecExchanger.〨.ዎ();

            ᗫ.ഉ = exchanger;
          }

          // The state moves to 4 unless both ⴊ is set and น is not.
          if (ⴊ && !น) {
            break;
          }
          ᬤ = 4;
          break;
        }

      /***************************************************
       * server key exchange
       ***************************************************/
      case 12:

        ⴊ(type, record, start, msgLength);

        Ầ(uec4.ᬤ(4341, 34, 72));

        if (ᬤ == 1) {

          int keyExchange = ᗫ.ᾁ.ⴊ.Ầ;
          if (keyExchange != 1 && keyExchange != 2) {
            switch (keyExchange) {
              case 11:
              case 12:
              case 15:
                {
                  u1f54 exchanger = u1f54.ᵹ();

                  // Where the signed parameters start, so the exact bytes that were read can be
                  // checked against the signature.
                  int digestOffset = record.ᦝ;

                  // Curve type should be 3 - named_curve
                  byte curveType = record.ᦝ();
                  // Only curve type 3 is accepted; any other value aborts with the value attached.
                  if (curveType != 3) {
                    throw new u2131(uec4.ᬤ(4827, 24, 117) + curveType);
                  }

                  int curveId = record.ᗫ() & 0xffff;

                  Ầ(uec4.ᬤ(4811, 16, 92) + u11a7.ⴊ(curveId));

                  // Get public point byte array
                  byte[] ecPublicKey = record.ᗫ(record.ᦝ() & 0xff);

                  u1831 ecExchanger = (u1831) exchanger;
                  ecExchanger.ⴊ(curveId, false);
                  ecExchanger.ⴊ(ecPublicKey);

                  // Signed data
                  byte[] digestable = record.ⴊ(digestOffset, record.ᦝ - digestOffset);

                  // When ⷘ() is true, the signature check is skipped entirely.
                  if (!ᗫ.ᾁ.ⴊ.ⷘ()) {

                    boolean pss = false;
                    String sigType;
                    if (ᗫ.ᾁ.ⴊ.ң()) {
                      sigType = uec4.ᬤ(4851, 7, 77);
                    } else {
                      sigType = uec4.ᬤ(4858, 4, 14);
                    }

                    if (ᗫ.ዎ()) {
                      byte shaType = record.ᦝ();
                      // Two byte signature scheme: the high byte selects the hash for older
                      // schemes, and values 2052 to 2054 and 2057 to 2059 select the PSS variants.
                      int signatureAlgorithm = shaType << 8 | record.ᦝ();

                      // Hash byte first, then the full signature scheme
                      if (shaType == 1) {
                        sigType = uec4.ᬤ(4862, 3, 14);
                      } else if (shaType == 2) {
                        sigType = uec4.ᬤ(4865, 4, 38);
                      } else if (shaType == 3) {
                        sigType = uec4.ᬤ(4869, 6, 76);
                      } else if (shaType == 4) {
                        sigType = uec4.ᬤ(4875, 6, 67);
                      } else if (shaType == 5) {
                        sigType = uec4.ᬤ(4881, 6, 1);
                      } else if (shaType == 6) {
                        sigType = uec4.ᬤ(4887, 6, 20);
                      } else if (signatureAlgorithm == 2052 || signatureAlgorithm == 2057) {
                        sigType = uec4.ᬤ(4893, 6, 32);
                        pss = true;
                      } else if (signatureAlgorithm == 2053 || signatureAlgorithm == 2058) {
                        sigType = uec4.ᬤ(4899, 6, 20);
                        pss = true;
                      } else if (signatureAlgorithm == 2054 || signatureAlgorithm == 2059) {
                        sigType = uec4.ᬤ(4905, 6, 34);
                        pss = true;
                      } else {
                        // An unknown scheme is only logged; verification still runs with the
                        // default type chosen above.
                        Ầ(uec4.ᬤ(4911, 56, 29) + Integer.toHexString(signatureAlgorithm));
                      }
                    }

                    ⴊ(digestable, record, sigType, pss);
                  }

                  // Set ECDHE exchanger
                  ᗫ.ഉ = exchanger;
                  return;
                }

              // Unsupported
              case 13:
              case 14:
                ᦝ(uec4.ᬤ(4392, 17, 61));
                throw null;

              // DH server key exchange
              default:
                {
                  u1f54 exchanger = u1f54.ἔ();

                  // DH params (p, g, Ys)
                  int dhOffset = record.ᦝ;

                  byte[] modulus = record.ᗫ(record.ᗫ());
                  // The key size is the modulus byte count times 8, e.g. a 128 byte modulus gives
                  // 1024 bits.
                  exchanger.ᬤ = modulus.length * 8;
                  exchanger.ⴊ = new BigInteger(1, modulus);

                  byte[] generator = record.ᗫ(record.ᗫ());
                  exchanger.ձ = new BigInteger(1, generator);

                  // Public key (ServerDH.Ys)
                  exchanger.ⴊ(record.ᗫ(record.ᗫ()));

                  // Secure bits for modulus
                  if (!Ϧ && exchanger.ᬤ().length * 8 < 1024) {
                    ⴊ(2, 47);
                    throw new u2131(286, uec4.ᬤ(4967, 108, 25));
                  }

                  byte[] dhDigestable = record.ⴊ(dhOffset, record.ᦝ - dhOffset);

                  if (!ᗫ.ᾁ.ⴊ.ⷘ()) {
                    String dhSigType;
                    if (ᗫ.ᾁ.ⴊ.ң()) {
                      dhSigType = uec4.ᬤ(5075, 7, 91);
                    } else {
                      dhSigType = uec4.ᬤ(5082, 4, 51);
                    }

                    if (ᗫ.ዎ()) {
                      short schemeValue = record.ᗫ();

                      if (ᗫ.ᾁ.ⴊ.ң()) {
                        dhSigType = uec4.ᬤ(5086, 6, 91);
                        if (ᗫ.ᑠ == 2) {
                          dhSigType = uec4.ᬤ(5092, 6, 111);
                        }
                      }

                      // The values 513, 1025 and 1537 each pick a hash in the high byte with the
                      // same signature kind in the low byte.
                      if (schemeValue == 513) {
                        dhSigType = uec4.ᬤ(5098, 4, 4);
                      } else if (schemeValue == 1025) {
                        dhSigType = uec4.ᬤ(5102, 6, 82);
                      } else if (schemeValue == 1537) {
                        dhSigType = uec4.ᬤ(5108, 6, 26);
                      } else {
                        Ầ(uec4.ᬤ(5114, 54, 36) + Integer.toHexString(schemeValue));
                      }
                    }

                    ⴊ(dhDigestable, record, dhSigType, false);
                  }

                  ᗫ.ഉ = exchanger;
                  return;
                }
            }
          }

          // DHE server key exchange
          u1301 chp = new u1301();

          // Marks where the signed region starts, before the two length prefixed values are read.
          int digOffset = record.ᦝ;

          chp.ձ = record.ᗫ(record.ᗫ());
          chp.ⴊ = record.ᗫ(record.ᗫ());

          // Data used in signature
          byte[] chDigestable = record.ⴊ(digOffset, record.ᦝ - digOffset);

          String dheSigType;
          if (ᗫ.ᾁ.ⴊ.ң()) {
            dheSigType = uec4.ᬤ(5168, 7, 5);
          } else {
            dheSigType = uec4.ᬤ(5175, 4, 22);
          }
          if (ᗫ.ዎ()) {
            short algoValue = record.ᗫ();
            if (ᗫ.ᾁ.ⴊ.ң()) {
              dheSigType = uec4.ᬤ(5179, 6, 30);
              if (ᗫ.ᑠ == 2) {
                dheSigType = uec4.ᬤ(5185, 6, 47);
              }
            }

            if (algoValue == 513) {
              dheSigType = uec4.ᬤ(5191, 4, 111);
            } else if (algoValue == 1025) {
              dheSigType = uec4.ᬤ(5195, 6, 47);
            } else if (algoValue == 1537) {
              dheSigType = uec4.ᬤ(5201, 6, 113);
            } else {
              Ầ(uec4.ᬤ(5207, 55, 52) + Integer.toHexString(algoValue));
            }
          }

          ⴊ(chDigestable, record, dheSigType, false);

          ᗫ.ⴊ(chp);
          break;
        }
        ᦝ(uec4.ᬤ(4375, 17, 90));
        throw null;

      /***************************************************
       * certificate request
       ***************************************************/
      case 13:

        ⴊ(type, record, start, msgLength);

        // In this mode the request is parsed by a separate routine and the checks below do not
        // apply.
        if (น) {
          ⴊ(record, length);
          break;
        }

        Ầ(uec4.ᬤ(4758, 35, 30));

        if (ᬤ == 1) {

          // One byte count of certificate types; the bytes are read to keep the read position
          // correct even though the values are not used.
          int typeCount = record.ᦝ() & 0xffff;
          int[] typeCodes = new int[typeCount];

          for (int k = 0; k < typeCount; k++) {
            typeCodes[k] = record.ᦝ();
          }

          record.ᗫ(record.ᗫ());

          // Requested by server
          ᗫ.ձ = true;
          break;
        }
        ᦝ(uec4.ᬤ(4793, 18, 24));
        throw null;

      /***************************************************
       * server hello done
       ***************************************************/
      case 14:

        ⴊ(type, record, start, msgLength);

        Ầ(uec4.ᬤ(5262, 32, 60));

        // The state is set to 8 before sending the client flight.
        ᬤ = 8;
        ⴊ();
        // ձ() runs in finally, so it is called whether or not sending the flight throws.
        try {
          // A client certificate and its verify message are sent only if the server asked for one.
          if (ᗫ.ձ) {
            ң();
          }

          ᦍ();

          if (ᗫ.ձ) {
            Ꮖ();
          }

          ᔻ();

          ձ(ᗫ);
        } finally {
          ձ();
        }
        break;

      /**************************************************
       * certificate verify
       * ************************************************/
      case 15:

        if (ᮺ) {
          ⴊ(uec4.ᬤ(1482, 18, 98), record.ⴊ(start, msgLength));
        }

        // The signature is checked before the message is added to the handshake transcript, so it
        // covers only the earlier messages.
        ձ(record);

        ⴊ(type, record, start, msgLength);

        break;

      /***************************************************
       * client key exchange
       ***************************************************/
      case 16:
        {
          ⴊ(type, record, start, msgLength);

          // A client key exchange is accepted only in state 8 or 4.
          if (ᬤ != 8 && ᬤ != 4) {
            ᦝ(uec4.ᬤ(5424, 17, 85));
            throw null;
          }

          int keyExchange = ᗫ.ᾁ.ⴊ.Ầ;
          if (keyExchange != 1 && keyExchange != 2) {
            switch (keyExchange) {

              // EC key exchange
              case 11:
              case 12:
              case 13:
              case 14:
              case 15:
                {
                  Ầ(uec4.ᬤ(5773, 81, 42));

                  byte[] peerPublicKey = record.ᗫ(record.ᦝ() & 0xff);

                  // An empty public value means no usable key was received; the error code depends
                  // on whether a peer certificate exists.
                  if (peerPublicKey.length != 0) {
                    ᗫ.ഉ.ⴊ(peerPublicKey);

                    int currentExchange = ᗫ.ᾁ.ⴊ.Ầ;
                    // For kinds 13 and 14 the local private key comes from ᑠ instead of a freshly
                    // made key.
                    if (currentExchange == 14 || currentExchange == 13) {
                      u1c65 ownKey = (u1c65) u1db5.ձ(ᑠ);
                      ((u1831) ᗫ.ഉ).Ϧ = ownKey;
                    }

                    // Premaster secret
                    byte[] clientVerifyData = ᗫ.ഉ.Ầ();
                    ձ(clientVerifyData);
                    ⴊ(clientVerifyData);
                    break;
                  }

                  if (ᗫ.ᵹ == null) {
                    throw new u2131(276, uec4.ᬤ(5854, 54, 50));
                  }
                  throw new u2131(278, uec4.ᬤ(5908, 85, 41));
                }

              // DH key exchange
              default:
                {
                  Ầ(uec4.ᬤ(5585, 66, 7));

                  byte[] dhYs = record.ᗫ(record.ᗫ());

                  if (dhYs.length != 0) {
                    ᗫ.ഉ.ⴊ(dhYs);

                    // Premaster secret
                    byte[] clientVerifyData = ᗫ.ഉ.Ầ();
                    ձ(u2c60.Ầ(clientVerifyData));
                    ⴊ(clientVerifyData);
                    break;
                  }

                  if (ᗫ.ᵹ == null) {
                    throw new u2131(276, uec4.ᬤ(5651, 52, 38));
                  }
                  throw new u2131(278, uec4.ᬤ(5703, 70, 2));
                }
            }
          } else {
            // RSA key exchange
            Ầ(uec4.ᬤ(5441, 71, 59));

            int secretLength = length;
            // Some protocol versions put a 2 byte length before the encrypted secret; otherwise
            // the whole message body is the secret.
            if (ᗫ.ᦝ()) {
              secretLength = record.ᗫ();
            }

            // Encrypted pre-master secret
            byte[] encSecret = record.ᗫ(secretLength);

            u2c60 connection = ᗫ;
            u48c pts = connection.ṯ;

            // Only a certificate of key type 1 can decrypt the secret here; any other type aborts.
            if (pts.ᶴ() != 1) {
              throw new u2131(278, uec4.ዎ(104, 58, 44));
            }

            byte[] secret = u2c60.Ầ(u2091.ⴊ(
                    connection.ᬤ() ? u2c60.ᵹ() : connection.ձ(pts),
                    encSecret,
                    false
            ));

            short protocolVersion = ᗫ.ᦝ;
            // The first two bytes of the secret must hold the protocol version sent earlier.
            if (secret[0] != (byte) (protocolVersion >> 8) || secret[1] != (byte) (protocolVersion & 0xff)) {
              // Version mismatch: go on with a random secret instead of failing
              secret = u2091.ձ(48);
              Ầ(uec4.ᬤ(5512, 73, 4));
            }

            ձ(secret);
            ⴊ(secret);
          }

          ⴊ(ᗫ);
          break;
        }

      /***************************************************
       * finished
       ***************************************************/
      case 20:

        if (ᮺ) {
          ⴊ(uec4.ᬤ(1500, 8, 82), record.ⴊ(start, msgLength));
        }

        // When ع is set, ᬤ() runs first, before the state and verify data checks.
        if (ع) {
          ᬤ();
        }

        if (ᬤ == 8) {
          byte[] receivedVerifyData = record.ᗫ(length);
          ⴊ(uec4.ᬤ(5302, 11, 106), receivedVerifyData);

          // The transcript hash is taken before this message is added, since finished covers only
          // the earlier messages.
          byte[] handshakeHash = ዎ.ⴊ(false);
          ⴊ(uec4.ᬤ(5313, 5, 42), handshakeHash);

          byte[] expectedVerifyData = ⴊ(ዎ, handshakeHash, false);
          ⴊ(uec4.ᬤ(5318, 9, 102), expectedVerifyData);

          // On a mismatch, alert code 40 is sent and the handshake stops.
          if (u1764.ⴊ(expectedVerifyData, receivedVerifyData)) {
            Ầ(uec4.ᬤ(5373, 51, 36));

            // The message joins the transcript only after it has been verified.
            ⴊ(type, record, start, msgLength);

            if (น) {
              if (ᗫ.ⴊ) {
                ⴊ(false);
                if (ᗫ.ձ) {
                  ң();
                  Ꮖ();
                }
                ձ(ᗫ);
              }

              u2c60 connection = ᗫ;
              uc87 readCipher = connection.ᾁ;
              // Both directions move to application keys before the key material is derived below.
              readCipher.ⴊ(readCipher.ⴊ.ձ);
              uc87 writeCipher = connection.Ὢ;
              writeCipher.ⴊ(writeCipher.ⴊ.ձ);

              connection.ձ(connection.Ꮖ, connection.ᔻ);
              connection.ᦝ(connection.ᢜ, connection.ࠋ);
              connection.ⴊ(connection.ᔻ, connection.ࠋ);

              connection.ᾁ.ⴊ();
              connection.Ὢ.ⴊ();
            } else if (ⴊ && ഉ || !ⴊ && !ഉ) {
              ᔻ();
              ձ(ᗫ);
            }

            Ὢ();
            break;
          }

          ⴊ(2, 40);
          throw new u2131(286, uec4.ᬤ(5327, 46, 49));
        }
        ᦝ(uec4.ᬤ(5294, 8, 67));
        throw null;

      /**************************************************
       * unknown message
       * ************************************************/
      default:
        // An unknown message type is only logged and ignored, not treated as an error.
        Ầ(uec4.ᬤ(1535, 30, 97) + type);
        break;
    }
  }

}
