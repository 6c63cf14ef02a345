package SelneNor;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/**
 * Message formatting: plain {n} substitution, translation by language, errors built from it.
 */
class LocalizationTest {

	@AfterEach
	void english() {
		Localization.setLanguage("en");
	}

	@Test
	void placeholdersAreReplacedEvenInsideQuotes() {
		assertEquals("The URI is invalid 'x'.", Localization.format("The URI is invalid '{0}'.", "x"));
		assertEquals("a=1 b={1}", Localization.format("a={0} b={1}", 1));

		RegistryException e = ErrorFactory.create("400", "The column [{0}] does not exist", new Object[] {"Name"});
		assertInstanceOf(ConnectorException.class, e);
		assertEquals("400", e.getCode());
		assertEquals("The column [Name] does not exist", e.getMessage());
	}

	@Test
	void messagesFollowTheLanguage() {
		assertEquals(Messages.oauthTokenMissing, Messages.format(Messages.oauthTokenMissing));
		Localization.setLanguage(Localization.TRANSLATED_LOCALE);
		assertNotEquals(Messages.oauthTokenMissing, Messages.format(Messages.oauthTokenMissing));
		assertEquals("Unknown operation: X", Messages.format(Messages.unknownOperation, "X"));

		RegistryException e = Messages.newException("Google Drive Exception", Messages.unknownOperation, "Y");
		assertEquals("Google Drive Exception", e.getCode());
		assertEquals("Unknown operation: Y", e.getMessage());
	}
}
