package nts;

/**
 * marquage d'interface
 */
public interface ExtendedRecord extends u14b5
{

}
