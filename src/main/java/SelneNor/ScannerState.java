/*
 * Groups one TokenScanner with two TextBuffers so that one reset call resets the scanner and
 * clears both buffers.
 */
package SelneNor;

/**
 * Scanner together with two text buffers.
 */
class ScannerState {
	public TokenScanner scanner = new TokenScanner();
	public TextBuffer leftBuffer = new TextBuffer();
	public TextBuffer rightBuffer = new TextBuffer();      
	public void reset() {
		scanner.reset();
		leftBuffer.clear();
		rightBuffer.clear();
	}
}
