package nts;

/**
 * AlgorithmIdentifier of the RSASSA-PSS hash.
 */
public class ud35 extends u31af {
}
