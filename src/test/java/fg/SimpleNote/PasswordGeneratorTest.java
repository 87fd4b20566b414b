package fg.SimpleNote;

import static org.junit.Assert.*;

import org.junit.Test;

/** The rules of mpasswdgenerator: what a password is drawn from, and how its strength is measured. */
public class PasswordGeneratorTest extends AppTestBase {
	static String gen(int length, boolean classes, String include, String exclude) throws Exception {
		return mpasswdgenerator._generatepassword(null, length, classes, classes, classes, classes, include, exclude);
	}

	static double strength(String password) throws Exception {
		return mpasswdgenerator._calcpasswordstrength(null, password);
	}

	@Test
	public void passwordIsDrawnFromTheClassSetsPlusTheIncludedCharacters() throws Exception {
		assertEquals("", gen(0, true, "ab", "")); // empty length
		assertEquals("", gen(8, false, "", "")); // no class, nothing included
		assertEquals("", gen(8, true, "", "")); // the class sets are empty
		assertEquals("", gen(8, true, "ab", "ba")); // all excluded
		String p = gen(40, true, "abc", "b");
		assertEquals(40, p.length());
		assertTrue(p, p.matches("[ac]+") && p.contains("a") && p.contains("c"));
	}

	@Test
	public void strengthIsThePoolOfTheClassesFoundToThePowerOfTheLength() throws Exception {
		assertEquals(1, strength(""), 0);
		assertEquals(0, strength("abc"), 0); // the class sets are empty: no class is found
		// one-character stand-in sets, only for this test
		mpasswdgenerator.digits = "1";
		mpasswdgenerator.upperCase = "A";
		mpasswdgenerator.lowerCase = "a";
		mpasswdgenerator.symbols = "#";
		try {
			assertEquals(Math.pow(10 + 26 + 26 + 32, 5), strength("1Aa#1"), 0);
			assertEquals(Math.pow(10 + 26, 3), strength("a1b"), 0);
		} finally {
			mpasswdgenerator._process_globals();
		}
	}
}
