package nts;

/**
   プレースホルダ
 */
public class Placeholder
{
}
