/**
 * Holds the French user-interface text as one array of 43 entries, where each position, noted in
 * its trailing comment, lines the text up index for index with the Spanish table. Accented letters
 * are written as Unicode escapes, and the long help and credit texts break their lines with
 * embedded \n. Entry 12 ends with "Version " and entry 13 starts with a newline, so text can be
 * placed between the two. Entries 37 and 38, and 39 and 40, each hold the two halves of one
 * phrase, and the score labels 27 to 30 carry padding spaces after the colon.
 */
class FrenchStrings {
    String[] strings = new String[]{
            "Chargement...",//0
            "Quelle star!",//1
            "Impressionnant!",//2
            "Tu y \u00E9tais presque!",//3
            "Essaie encore.",//4
            "Retour",//5
            "S\u00E9lect.",//6
            "Quitter",//7
            "OK",//8
            "Pause",//9
            "\u00C0 propos",//10
            "Aide",//11
            "Hello Kitty(R)\nBoogie Woogie\nVersion ",//12
            "\n\u00A91976, 2003\nMAPLEWOOD CO., LTD.\nUtilis\u00E9 sous la licence\nde Northwind Mobile Inc.\nNorthwind, Northwind Mobile et\nleurs logos respectifs\nsont des marques et/ou\ndes marques d\u00E9pos\u00E9es\nde Northwind Inc.\nTous droit r\u00E9serv\u00E9s.\nToutes les autres marques\nd\u00E9pos\u00E9es, logos et\ncopyrights sont la\npropri\u00E9t\u00E9 de leurs\npropri\u00E9taires respectifs.\n7-19575-83017-1",//13
            "Le but du jeu est \nd\'appuyer l\u00E9g\u00E8rement\nsur la touche de ton\n clavier num\u00E9rique\nqui correspond au \nnombre affich\u00E9 dans\nl\'indicateur de mouvements\n sur la piste de danse.\nDanseur danse\nau rythme de la\nmusique au centre de\nla piste. Quand\nun nombre s\'allume,\nappuie sur la touche\ncorrespondante. Le\nscore est bas\u00E9 sur\nla pr\u00E9cision du\nmouvement. Le\nmouvement le plus pr\u00E9cis\nest G\u00E9nial! \nContacte l\'Assistance\nNorthwind Mobile Support\n\u00E0: Support@northwind.example.",//14
            "Niv. ",//15
            "NORMAL",//16
            "AVANC\u00C9",//17
            "STAR",//18
            "Son ",//19
            "OUI",//20
            "NON",//21
            "Presse...",//22
            "Choisir la musique",//23
            "Nouvelle partie",//24
            "Options",//25
            "Reprendre",//26
            "G\u00E9nial:  ",//27
            "Bien:   ",//28
            "Normal: ",//29
            "Rat\u00E9:   ",//30
            "TOTAL: ",//31
            "Total: ",//32
            "Atteindre: ",//33
            "PR\u00CAT?",//34
            "C\'EST PARTI!!!",//35
            "COMPL\u00C9T\u00C9",//36
            "QUELLE",//37
            "STAR!",//38
            "ET SI ON DANSAIT",//39
            "ENCORE UN PEU!",//40
            "D\u00C9SOL\u00C9!",//41
            "ESSAIE ENCORE.",//42
    };
}
