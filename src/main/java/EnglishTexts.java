/**
 * English interface strings, 43 entries in the same slot order as the German and Italian tables,
 * so one index picks the matching message in each; slot 0 is the loading text read by
 * LoadingCanvas.reset. Slots 27 to 30 are padded to eight characters so text appended after them
 * lines up, slots 37 to 40 hold halves of two-line phrases, and long entries embed their own line
 * breaks instead of relying on wrapping.
 */
class EnglishTexts
{
	String texts[] = { "Loading...", "Star Performer!", "Impressive!",
			"Almost got it!", "Keep trying.", "Back", "Select", "Exit", "OK",
			"Pause", "About", "Help", "Hello Kitty(R)\nBoogie Woogie\nVersion ",
			"\n©1976, 2003\nBLOSSOM CORP.\nUsed under license by\nAcme Mobile Ltd.\nAcme, Acme Mobile and\nthe respective logos\nare trademarks and/or\nregistered trademarks\nof Acme Ltd.\nAll Rights Reserved.\nAll other trademarks,\nlogos and copyrights\nare property of their\nrespective owners.\n\n7-19575-83017-1",
			"Your goal is to tap\nthe button on your\nphone's Alphanumeric\nKeypad that matches\nthe number displayed\non the dance circle\nas the reaction bar\npasses.\nDancer dances\nto the tune in the\ncenter of the\ncircle. When a\nnumber lights, tap\nthe matching key.\nScore is based on\nthe accuracy of the\nhit. The most\nprecise hit is\n\"Great!\"\nMaintain your\naccuracy to see how\nDancer expands her\nmoves.\nIf you score enough\npoints, keep\ndancing; you can\nplay until you\nunlock all the\ntunes.\nContact Acme Mobile\nSupport at:\nSupport@acme.example.", "Skill ", "NORMAL",
			"ADVANCED", "STAR DANCER", "Sound ", "ON", "OFF", "Press any key...",
			"Select Tune", "New Game", "Options", "Continue", "Great:  ", "Good:   ",
			"Normal: ", "Miss:   ", "TOTAL: ", "Total: ", "Target: ", "READY?",
			"HERE WE GO!!!", "COMPLETED", "A STAR", "PERFOMANCE!", "LETS DANCE",
			"SOME MORE!", "SORRY!", "KEEP TRYING" };
}
