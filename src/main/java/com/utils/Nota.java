/*
 * Holds one note as plain strings: its text, its time and an optional titpref. Only the
 * three-argument constructor or the setter fills titpref, so with the two-argument constructor it
 * stays null.
 */
package com.utils;

public class Nota {

    String nota;
    String ora;
    String titpref;

    public String getNota() {
        return nota;
    }

    public void setNota(String nota) {
        this.nota = nota;
    }

    public String getOra() {
        return ora;
    }

    public void setOra(String ora) {
        this.ora = ora;
    }

    public Nota(String nota, String ora)
    {
        this.nota=nota;
        this.ora=ora;
    }

    public Nota(String nota, String ora, String titpref)
    {
        this.nota=nota;
        this.titpref=titpref;
        this.ora=ora;
    }

    public String getTitpref() {
        return titpref;
    }

    public void setTitpref(String titpref) {
        this.titpref = titpref;
    }
}
