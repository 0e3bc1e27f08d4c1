package com.utils;

/**
 * A favourite devotional: its display date (data, the id_prod key) and its author (titolo).
 */
public class Preferiti {

    String data;
    String titolo;

    public Preferiti(String data, String titolo)
    {
        this.data=data;
        this.titolo=titolo;
    }

    public String getData() {
        return data;
    }

    public String getTitolo() {
        return titolo;
    }
}
