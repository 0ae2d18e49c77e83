package nts;

/**
 * Base of the algorithm specs whose transforms are written in Java in this package (block
 * ciphers with their modes, and keystream ciphers): the key, IV, mode and padding settings are
 * those of u53d.
 */
public abstract class u1002 extends u53d
{
}
