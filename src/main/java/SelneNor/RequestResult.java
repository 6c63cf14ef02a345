package SelneNor;

/**
 * The result of a request.
 */
class RequestResult
{
}
