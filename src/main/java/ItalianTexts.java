/**
 * Italian interface strings laid out index for index in the same 43 slots as the English and
 * German tables, so handing this array to LanguageTable.setTexts changes the wording while every
 * index keeps its meaning; slot 0 feeds the loading message. Slots 27 to 30 are score labels with
 * trailing spaces, 31 and 32 are the two total labels, and 37 to 40 hold halves of two-line
 * phrases. Several entries, such as the help text in slot 14, embed line breaks for display.
 */
class ItalianTexts
{
	String texts[] = { "Caricamento...", "Una vera stella!", "Notevole!",
			"C'eri quasi!", "Prova ancora.", "Indietro", "Seleziona", "Esci", "OK",
			"Pausa", "Info", "Istruzioni", "Hello Kitty(R)\nBoogie Woogie\nVersion ",
			"\n©1976, 2003\nBLOSSOM CORP.\nUtilizzato su licenza\nda Acme Mobile Ltd.\nAcme, Acme Mobile\ne i rispettivi loghi\nsono marchi\ne/o marchi registrati\ndi Acme Ltd.\nTutti i diritti\nriservati. Tutti\ngli altri marchi,\nloghi e copyright\nsono di proprietà\ndei rispettivi\nproprietari.\n\n7-19575-83017-1",
			"Il tuo obiettivo\nè premere il tasto\ndel tastierino del\ntuo telefono cellulare\nche corrisponde al\nnumero visualizzato\nnel cerchio della\ndanza mentre la\nbarra di reazione\navanza.\nIl ballerino balla al\ncentro del cerchio\nseguendo la melodia.\nQuando si illumina\nun numero, premi\nil tasto corrispondente.\nIl punteggio dipende\ndalla precisione nel\npremere il tasto.\nIl colpo più\npreciso corrisponde\na Grande! Cerca\ndi essere più preciso\npossibile per vedere\nIl ballerino eseguire altri\nmovimenti. Se totalizzi\npunti sufficienti,\nlei continua a ballare\ne puoi giocare\nfino a quando non\nhai sbloccato tutte\nle melodie.\nContatta l'assistenza\nAcme Mobile\nall'indirizzo\nSupport@acme.example", "Livello ", "NORMALE",
			"AVANZATO", "BALLERINA", "Audio ", "ON", "OFF", "Premi un tasto...",
			"Seleziona melodia", "Nuova partita", "Opzioni", "Continua", "Grande:  ",
			"Ottimo:   ", "Normale: ", "Mancato:   ", "TOTALE: ", "Totale: ",
			"Punteggio: ", "PRONTO?", "CI SIAMO!!!", "COMPLETATO", "UNA VERA",
			"BALLERINA!", "BALLIAMO ANCORA", "UN PO'!", "PECCATO!", "PROVA ANCORA." };
}
