package dormerix.core;

import dormerix.system.FileManager;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Hashtable;

/**
 * Texts of every language from one tab-separated file: a header row (ID, then one column per
 * language), then a row per key. A "\n" in a text stands for a line break.
 */
public class LanguagePack {

	protected Hashtable<String, String[]> m_Texts = new Hashtable<String, String[]>();

	public LanguagePack(String szFile) {
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(FileManager.OpenFile(szFile), "UTF-8"));
			String szLine = reader.readLine(); // header

			while ((szLine = reader.readLine()) != null) {
				String[] columns = szLine.split("\t");
				if (columns.length > 1)
					m_Texts.put(columns[0], columns);
			}
			reader.close();
		} catch (Exception e) {
			Log.DEBUG_LOG(16, "Reading languages from " + szFile + " failed!");
		}
	}

	/**
	 * Language 0 is the first text column. A key the file lacks is returned as it is.
	 */
	public String getTranslatedString(int languageID, String szKey) {
		String[] columns = m_Texts.get(szKey);
		if (columns == null)
			return szKey;

		return columns[languageID + 1].replace("\\n", "\n");
	}
}
