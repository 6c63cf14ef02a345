package SelneNor;

/**
 * The last handler of a chain; responses end here.
 */
public class ResponseFinisher
{
}
