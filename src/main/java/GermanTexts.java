/**
 * German interface strings in the same 43-slot order as the English and Italian tables, so an
 * index chosen elsewhere picks the matching message; slot 0 is the loading text. Slots keep their
 * role even where the wording shifts: 37 holds only EIN with the rest of its phrase in 38, and 39
 * and 40 split one sentence over two lines. Slot 12 ends with a space after the version label,
 * slot 13 opens with a line break, and long entries carry embedded line breaks.
 */
class GermanTexts
{
	String texts[] = { "Ladevorgang...", "Star-Künstler!", "Beeindruckend!",
			"Fast geschafft!", "Versuch's weiter.", "Zurück", "Wählen", "Beenden",
			"OK", "Pause", "Über", "Hilfe", "MOS\nDance Nation\nVersion ",
			"\n©1976, 2003\nBLOSSOM CORP.\nBenutzt unter Lizenz \nvon Acme Mobile \nLtd. Acme, Acme Mobile\n und die jeweiligen\n Logos sind Warenzeichen\n und/oder eingetragene\n Warenzeichen von\n Acme Ltd.\n\n7-19575-83017-1",
			"Dein Ziel ist es,\ndie Taste, die der\nZahl auf der Tanzfläche\nentspricht, auf der\nalphanumerischen Tastatur\ndeines Telefons zu\ndrücken, während die\nReaktionsleiste\nvorbeizieht.\nTänzer tanzt in der\nMitte des Kreises\nzu dem Song.\nWenn eine Zahl\naufleuchtet, drücke\ndie entsprechende Taste.\nDer Score hängt\nvon der Präzision\ndes Drückens ab.\nDas präziseste Drücken\nist Großartig! Behalte\ndeine Präzision,\num zu sehen, wie\nTänzer ihre Bewegungen\nausweitet. Wenn du\ngenug Punkte machst,\ntanze weiter. Du\nkannst spielen, bis\ndu alle Songs\nverfügbar gemacht hast.\nSetze dich mit\ndem Support von\nAcme Mobile in\nVerbindung unter:\nSupport@acme.example. ",
			"Können ", "NORMAL", "FORTGESCHRITTEN", "STAR DANCER", "Sound ", "JA",
			"NEIN", "Presse...", "Song wählen", "Neues Spiel", "Optionen", "Weiter",
			"Großartig:  ", "Gut:   ", "Normal: ", "Daneben:   ", "GESAMT: ",
			"Gesamt: ", "Ziel: ", "FERTIG?", "LOS GEHT'S!!!", "VOLLENDET", "EIN",
			"STAR-AUFTRITT!", "LASS UNS NOCH EIN", "BISSCHEN WEITER TANZEN!", "BITTE!",
			"VERSUCH'S WEITER." };
}
