package SelneNor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import stubs.GoogleStandIn;

/**
 * The HTTP engine and the OAuth code against the stand-in: its errors become the right
 * exceptions, retries follow the settings, a code is used once and a refreshed token is saved.
 */
class HttpEngineTest
{
	static final String SHEET = "https://sheets.googleapis.com/v4/spreadsheets/1StandInBudgetxxxxxxxxxxxxxxxxxxxxxxxxxxxxxA";
	GoogleStandIn google;

	@BeforeEach
	void start() throws Exception
	{
		google = GoogleStandIn.start(Path.of("stubs/seed.json"));
	}

	@AfterEach
	void stop()
	{
		google.stop();
	}

	HttpEngine engine(String token)
	{
		HttpEngine engine = new HttpEngine();
		engine.config("HostName=http://127.0.0.1:" + google.port());
		if (token != null)
			engine.setAuthorization("Bearer " + token);
		return engine;
	}

	String get(HttpEngine engine, String url) throws RegistryException
	{
		return new String(engine.sendRequest("GET", url, null, null), StandardCharsets.UTF_8);
	}

	@Test
	void errorsBecomeTheirExceptions() throws Exception
	{
		assertThrows(AuthenticationException.class, () -> get(engine(null), SHEET));
		assertThrows(AuthenticationException.class, () -> get(engine("wrong"), "https://www.googleapis.com/drive/v3/files"));
		ApiException missing = assertThrows(ApiException.class, () -> get(engine("test-access-token"), SHEET + "x"));
		assertEquals("404", missing.getCode());
		assertTrue(missing.getMessage().contains("not found"));
		google.failNext(429, 1);
		assertThrows(RateLimitException.class, () -> get(engine("test-access-token"), SHEET));
	}

	@Test
	void retriesOn429AsConfigured() throws Exception
	{
		HttpEngine engine = engine("test-access-token");
		engine.config("MaximumRequestRetries=2");
		engine.config("RetryWaitTime=0");
		google.failNext(429, 2);
		assertTrue(get(engine, SHEET).contains("Budget"));
		assertEquals(3, google.requestLog().size());
	}

	@Test
	void driveListingReadsRowsAndChildren() throws Exception
	{
		HttpEngine engine = engine("test-access-token");
		engine.addQueryParam("q", "mimeType='application/vnd.google-apps.folder'");
		engine.listResources();
		assertEquals(1, engine.getResourceCount());
		assertEquals(1, engine.getResourceType(0));
		engine.resetQueryParams();
		engine.addQueryParam("pageSize", "1");
		engine.listChildResources(engine.getResourceId(0));
		while (engine.getNextPageToken() != null)
			engine.listChildResources(engine.getResourceId(0));
		assertEquals(2, engine.getChildCount());
	}

	RssItem oauthSettings()
	{
		RssItem s = new RssItem();
		s.setValue("OAuthClientId", "test-client-id");
		s.setValue("OAuthClientSecret", "test-client-secret");
		s.setValue("OfflineTestsTcl", "true");
		s.setValue("RandomTclServerPort", String.valueOf(google.port()));
		return s;
	}

	@Test
	void codeExchangeAndRefreshGrants() throws Exception
	{
		OAuthConnection web = OAuthConnection.create(oauthSettings());
		web.exchangeCode("test-auth-code");
		assertThrows(ApiException.class, () -> OAuthConnection.create(oauthSettings()).exchangeCode("test-auth-code"));

		RssItem settings = oauthSettings();
		settings.setValue("InitiateOAuth", "REFRESH");
		settings.setValue("OAuthRefreshToken", web.getRefreshToken());
		settings.setValue("OAuthSettingsLocation", "memory://engine-test");
		String refreshed = OAuthFlow.tokenForConnection(settings);
		assertTrue(get(engine(refreshed), SHEET).contains("Budget"));
		assertEquals(refreshed, OAuthFlow.load("memory://engine-test").getProperty("OAuthAccessToken"));
	}

	@Test
	void getAndRefreshRunsTheDesktopFlowOnce() throws Exception
	{
		RssItem settings = oauthSettings();
		settings.setValue("InitiateOAuth", "GETANDREFRESH");
		settings.setValue("OAuthSettingsLocation", "memory://desktop-test");
		String token = OAuthFlow.tokenForConnection(settings);
		assertTrue(get(engine(token), SHEET).contains("Budget"));
		assertEquals(token, OAuthFlow.tokenForConnection(settings));
	}
}
