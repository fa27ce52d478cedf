/**
 * Holds the Spanish user-interface text, matching the French table index for index from 0 through
 * 42, with each index noted in its trailing comment. Accented letters and the inverted marks are
 * written as Unicode escapes, and the help and credit texts break their lines with embedded \n.
 * Entry 12 ends with "Version " and entry 13 starts with a newline, so text can be placed between
 * them. Pairs 37 and 38, and 39 and 40, each split one exclamation across two entries, and some
 * labels, such as 18 and 22, run much longer than their French counterparts.
 */
class SpanishStrings {
    String[] strings = new String[]{
            "Cargando...",//0
            "\u00A1Artista estrella!",//1
            "\u00A1Impresionante!",//2
            "\u00A1Ya casi lo tienes!",//3
            "Sigue intent\u00E1ndolo.",//4
            "Atr\u00E1s",//5
            "Seleccionar",//6
            "Salir",//7
            "OK",//8
            "Pausa",//9
            "Acerca de",//10
            "Ayuda",//11
            "Hello Kitty(R)\nBoogie Woogie\nVersion ",//12
            "\n\u00A91976, 2003\nMAPLEWOOD CO., LTD.\nUtilizado bajo licencia\n de Northwind Mobile Inc.\nNorthwind, Northwind Mobile\ny sus respectivos\nlogotipos son marcas\no marcas registradas\nde Northwind Inc. Todos\nlos derechos reservados.\nLas dem\u00E1s marcas,\nlogotipos y copyrights\nson propiedad de\nsus respectivos\npropietarios.\n\n7-19575-83017-1",//13
            "El objetivo consiste\nen pulsar el n\u00FAmero\ndel teclado\nalfanum\u00E9rico que\ncoincide con el\nn\u00FAmero que aparece\nen el c\u00EDrculo de\nbaile seg\u00FAn avanza\nla barra de reacci\u00F3n.\nEl bailar\u00EDn baila al son\nde la melod\u00EDa en\nel centro del\nc\u00EDrculo Cuando se\nilumine un n\u00FAmero,\npulsa la tecla\ncorrespondiente. Los\npuntos se asignan\nseg\u00FAn tu precisi\u00F3n.\nLa mayor precisi\u00F3n\nse se\u00F1ala con\n\u00A1Fant\u00E1stico!\nIntenta pulsar las\nteclas con precisi\u00F3n\npara ver c\u00F3mo mejoran\nlos movimientos\nde El bailar\u00EDn.\nSi consigues suficientes puntos,\nsigue bailando;\npuedes jugar hasta que\ndesbloquees todas\nlas melod\u00EDas. Contacta\ncon el servicio\nde asistencia de\nNorthwind Mobile en:\nSupport@northwind.example",//14
            "Nivel ",//15
            "NORMAL",//16
            "AVANZADO",//17
            "PRIMERA BAILARINA",//18
            "Sonido ",//19
            "ON",//20
            "OFF",//21
            "Pulsa cualquier tecla...",//22
            "Seleccionar melod\u00EDa",//23
            "Nueva partida",//24
            "Opciones",//25
            "Continuar",//26
            "Fant\u00E1stico:  ",//27
            "Bien:   ",//28
            "Normal: ",//29
            "Fallos:   ",//30
            "TOTAL: ",//31
            "Total: ",//32
            "El objetivo: ",//33
            "\u00BFPREPARADO?",//34
            "\u00A1VAMOS ALL\u00C1!",//35
            "COMPLETADO",//36
            "\u00A1UNA",//37
            "ACTUACI\u00D3N ESTELAR!",//38
            "\u00A1BAILEMOS UN",//39
            "POCO M\u00C1S!",//40
            "\u00A1LO SENTIMOS!",//41
            "SIGUE INTENT\u00C1NDOLO.",//42
    };
}
