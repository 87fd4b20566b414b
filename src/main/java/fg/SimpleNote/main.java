package fg.SimpleNote;

/**
 * The process entry that BA calls by reflection: runs every module's process globals once. It has
 * no screen; mstart is the launcher activity.
 */
public class main {
	private static boolean processGlobalsRun = false;

	public static void initializeProcessGlobals() {
		if (processGlobalsRun)
			return;
		processGlobalsRun = true;
		try {
			starter._process_globals();
			mstart._process_globals();
			mnewnotiz._process_globals();
			mpasswdgenerator._process_globals();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** The string helper of the generated code: gives the bytes back as they are, as text (no key is applied). */
	public static String xorDecode(byte[] data, int key) {
		return new String(data, java.nio.charset.StandardCharsets.UTF_8);
	}
}
