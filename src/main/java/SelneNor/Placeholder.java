package SelneNor;

class Placeholder extends PlaceholderBase
{
	
}
