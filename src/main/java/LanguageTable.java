/**
 * Holds the active interface strings: 34 empty entries until setTexts stores a language array by
 * reference.
 */
public class LanguageTable
{
	int size = 34;
	String texts[] = new String[size];

	public LanguageTable()
	{
		for (int i = 0; i < size; i++)
		{
			this.texts[i] = "";
		}
	}

	public final void setTexts(String[] texts)
	{
		System.out.println("Changing language");
		this.texts = texts;
	}
}
