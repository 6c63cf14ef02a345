/*
 * Empty subclass of BaseComponent that adds no members of its own.
 */
package SelneNor;

class SearchToolBase extends BaseComponent {
}
