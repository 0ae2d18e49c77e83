package nts;

public abstract class AbstractFrame extends u1e08
{
}
