package SelneNor;

/**
 * The name the search tools give to {@link BaseService}.
 */
public class GoogleBaseService extends BaseService
{
}
