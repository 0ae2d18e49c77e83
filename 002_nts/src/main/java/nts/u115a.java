package nts;

/**
 * AlgorithmIdentifier (of an encrypted private key).
 */
public class u115a extends u31af {
}
