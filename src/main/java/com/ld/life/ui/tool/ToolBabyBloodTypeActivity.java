/*
 * Works out which ABO blood types a child can and cannot have from the types chosen for both
 * parents. calculate maps each checked radio button to an index into TYPES, asks childTypes for
 * the possible types, and lists every other type as impossible. childTypes pairs each allele one
 * parent may pass with each allele the other may pass and marks the type that results.
 */
package com.ld.life.ui.tool;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RadioGroup;

import com.ld.life.R;

import java.util.ArrayList;

/**
 * 宝宝血型: the parents' ABO types give the child's possible and impossible types.
 */
public class ToolBabyBloodTypeActivity extends ToolCalBaseActivity {
    /**
     * Order matters: typeIndex returns positions in the id order A, B, AB, O, and ALLELES and the
     * seen array line up with it.
     */
    public static final String[] TYPES = {"A", "B", "AB", "O"};
    // the alleles each type may carry: A is AA or AO, B is BB or BO, AB is AB, O is OO
    private static final String[] ALLELES = {"AO", "BO", "AB", "O"};

    private RadioGroup fatherGroup;
    private RadioGroup motherGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initCal(R.layout.tool_baby_blood_type, R.string.tool_blood_title);
        fatherGroup = findViewById(R.id.fatherGroup);
        motherGroup = findViewById(R.id.motherGroup);
    }

    @Override
    public void calculate() {
        int father = typeIndex(fatherGroup.getCheckedRadioButtonId(), R.id.fatherA, R.id.fatherB, R.id.fatherAB, R.id.fatherO);
        int mother = typeIndex(motherGroup.getCheckedRadioButtonId(), R.id.motherA, R.id.motherB, R.id.motherAB, R.id.motherO);
        // A group with nothing checked gives -1, because getCheckedRadioButtonId returns -1 then,
        // so nothing is computed.
        if (father < 0 || mother < 0) {
            refuse(R.string.tool_blood_choose);
            return;
        }
        ArrayList<String> may = childTypes(TYPES[father], TYPES[mother]);
        ArrayList<String> not = new ArrayList<>();
        for (String type : TYPES) {
            if (!may.contains(type)) {
                not.add(type);
            }
        }
        String result = getString(R.string.tool_blood_may, TextUtils.join("、", may));
        // The impossible line appears only when something is excluded; A with B covers all four
        // types, so only the possible line shows.
        if (!not.isEmpty()) {
            result += "\n" + getString(R.string.tool_blood_not, TextUtils.join("、", not));
        }
        resultText.setText(result);
    }

    /**
     * Returns the position of checkedId among ids, or -1 if it matches none.
     */
    private static int typeIndex(int checkedId, int... ids) {
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] == checkedId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * ABO inheritance: one allele from each parent; A and B over O, A with B gives AB.
     */
    public static ArrayList<String> childTypes(String father, String mother) {
        // Only the four TYPES strings are valid here; any other gives index -1 and an array
        // exception.
        String fa = ALLELES[indexOf(father)];
        String mo = ALLELES[indexOf(mother)];
        boolean[] seen = new boolean[TYPES.length];
        for (char f : fa.toCharArray()) {
            for (char m : mo.toCharArray()) {
                String type;
                // Worked case: A ("AO") with O ("O") gives A from A-O and O from O-O, so the list
                // is A, O. AB with O gives A and B.
                if (f == m) {
                    type = String.valueOf(f);
                } else if (f == 'O') {
                    type = String.valueOf(m);
                } else if (m == 'O') {
                    type = String.valueOf(f);
                } else {
                    type = "AB";
                }
                seen[indexOf(type)] = true;
            }
        }
        // Results follow TYPES order rather than discovery order, and the seen flags collapse
        // duplicates.
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < TYPES.length; i++) {
            if (seen[i]) {
                list.add(TYPES[i]);
            }
        }
        return list;
    }

    private static int indexOf(String type) {
        for (int i = 0; i < TYPES.length; i++) {
            if (TYPES[i].equals(type)) {
                return i;
            }
        }
        return -1;
    }
}
