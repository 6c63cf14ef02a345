package SelneNor;

/**
 * Description of a feed call.
 */
public class CallInfo
{
}
