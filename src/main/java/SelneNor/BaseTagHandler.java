/*
 * Adds no members to HandlerBase; it only adds a distinct subclass type.
 */
package SelneNor;

class BaseTagHandler extends HandlerBase
{
}
