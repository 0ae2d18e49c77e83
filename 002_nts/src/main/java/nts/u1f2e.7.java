package nts;
import java.io.File;
import java.util.Vector;

public class u1f2e extends BaseSection implements Validatable
{
    public static final String ℨ = StringTable.get(171, 79, 113);
    public static final String ऴ = StringTable.get(250, 42, 63);
    public static final String ጎ = StringTable.get(292, 40, 79);
    public static final String の = StringTable.get(422, 65, 86);

    public Vector ទ = new Vector<>();

    public Field ᚣ = new Field();
    public Field ᣇ = new Field();
    public Field ⷞ = new Field();
    public Field ܡ = new Field();
    public Field ҧ = new Field();
    public Field か = new Field();

    public Vector ᣵ = new Vector<>();
    public Tally ᮜ = new Tally();
    public Tally ಡ = new Tally();
    public Tally ဂ = new Tally();
    public Field Ύ = new Field();
    public Field ᙡ = new Field();
    public Field ᰓ = new Field();
    public Field Ⰱ = new Field();

    public Field প = new Field();
    public Field ಘ = new Field();
    public Field វ = new Field();
    public Field ᗦ = new Field();

    public boolean ᮔ;
    public boolean ἓ;
    public ValidationListener ఽ;

    /**
     * Parses one record from a sibling chain of tagged segments, starting at head. The pass number
     * is formatted into every error key so messages name the failing pass. Tags are matched
     * case-insensitively, and a tag that matches nothing is skipped.
     */
    public final int ⴊ(
        Segment head,
        int pass,
        boolean checkList,
        Field key,
        Field value)
    {
        // These act as seen-flags for the four required tags. Each one is set only inside its own
        // branch and tested after the loop.
        int phase = 0,
            tagId = 0,
            rowId = 0,
            fieldId = 0;

        // This is a one-element array so the listener can clear it. Staying true means no listener
        // vetoed the record.
        boolean[] valid = new boolean[1];
        valid[0] = true;

        RecordSet record = new RecordSet();
        for (;head != null; head = head.next)
        {
            String lead = head.tag;
            String text = head.value();

            if (0 == ձ(StringTable.get(12671, 21, 16), lead))
            {
                key.setFormatted(StringTable.get(12692, 39, 32), new Object[] { (int)pass });
                ձ(text, key.value(), 5, 8, value);
                ⴊ(value, key);
                String r = value.value();
                record.groupText.set(r);
                phase = 1;
            }
            else if (StringTable.get(12731, 23, 103).toLowerCase().compareTo(lead.toLowerCase()) == 0)
            {
                key.setFormatted(StringTable.get(12754, 41, 35), new Object[] { (int)pass });
                ձ(text, key.value(), 5, 8, value);
                ⴊ(value, key);
                String r = value.value();
                record.nameText.set(r);
                tagId = 1;
            }
            else if (StringTable.get(12795, 10, 66).toLowerCase().compareTo(lead.toLowerCase()) == 0)
            {
                key.setFormatted(StringTable.get(12805, 28, 79), new Object[] { (int)pass });
                ձ(text, key.value(), 13, 19, value);
                ⴊ(value, key.value());
                String r = value.value();
                record.lengthText.set(r);
                rowId = 1;
            }
            else if (StringTable.get(12833, 8, 52).toLowerCase().compareTo(lead.toLowerCase()) == 0)
            {
                key.setFormatted(StringTable.get(12841, 26, 20), new Object[] { (int)pass });
                ձ(text, key.value(), 13, 19, value);
                ⴊ(value, key.value());
                String r = value.value();
                record.serialText.set(r);
                fieldId = 1;
            }
            else if (StringTable.get(12867, 16, 24).toLowerCase().compareTo(lead.toLowerCase()) == 0)
            {
                key.setFormatted(StringTable.get(12883, 34, 60), new Object[] { (int)pass });
                ⴊ(text, key.value(), 1, 256, value);
                ዎ(value);
                String r = value.value();
                record.typeText.set(r);
            }
            else if (StringTable.get(12917, 9, 52).toLowerCase().compareTo(lead.toLowerCase()) == 0)
            {
                key.setFormatted(StringTable.get(12926, 27, 7), new Object[] { (int)pass });
                ⴊ(text, key.value(), 1, 1, value);
                ᦝ(value);
                String r = value.value();
                record.statusText.set(r);
            }
            else if (StringTable.get(12953, 22, 38).toLowerCase().compareTo(lead.toLowerCase()) == 0)
            {
                key.setFormatted(StringTable.get(12975, 40, 67), new Object[] { (int)pass });
                ⴊ(text, key.value(), 5, 8, value);
                ⴊ(value, key);
                String r = value.value();
                record.groupCodeText.set(r);
            }
            else if (StringTable.get(13015, 20, 52).toLowerCase().compareTo(lead.toLowerCase()) == 0)
            {
                key.setFormatted(StringTable.get(13035, 38, 92), new Object[] { (int)pass });
                ⴊ(text, key.value(), 5, 8, value);
                ⴊ(value, key);
                String r = value.value();
                record.rateText.set(r);
            }
            else if (checkList &&
                StringTable.get(13073, 10, 43).toLowerCase().compareTo(lead.toLowerCase()) == 0)
            {
                Field group = new Field();
                Segment item = head.children;
                // A list tag with no children is an error, not an empty list.
                if (null == item)
                {
                    return Ầ(203, StringTable.get(13083, 33, 44), StringTable.get(13116, 10, 64));
                }
                while (null != item)
                {
                    int itemCode;
                    String codeStr = item.value();
                    ⴊ(codeStr, StringTable.get(13126, 10, 86), 2, 2, value);
                    itemCode = value.toInt();
                    // Each item must be 1 to 4 or 80 to 99, the same high band that ᮺ accepts. For
                    // example, 3 and 85 pass, while 0, 5 and 79 fail.
                    if (itemCode < 1 || itemCode > 4)
                    {
                        if (itemCode < 80 || itemCode > 99)
                        {
                            return Ầ(203, StringTable.get(13136, 33, 24), StringTable.get(13169, 10, 104));
                        }
                    }
                    // Items are joined with commas and no leading comma, so items 01 and 82 give
                    // "01,82".
                    if (0 < group.length()) group.appendChar(',');
                    group.append(value.value(), value.length());
                    item = item.next;
                }
                String r = group.value();
                record.listText.set(r);
            }
        }
        // These checks run only after the whole chain is read, so the tags may appear in any
        // order. Each missing tag reports its own key.
        if (0 == tagId)
        {
            key.setFormatted(StringTable.get(13179, 41, 50), new Object[] { (int)pass });
            Ầ(201, ℨ, key.value());
        }
        if (0 == phase)
        {
            key.setFormatted(StringTable.get(13220, 39, 66), new Object[] { (int)pass });
            Ầ(201, ℨ, key.value());
        }
        if (0 == rowId)
        {
            key.setFormatted(StringTable.get(13259, 28, 91), new Object[] { (int)pass });
            Ầ(201, ℨ, key.value());
        }
        if (0 == fieldId)
        {
            key.setFormatted(StringTable.get(13287, 26, 91), new Object[] { (int)pass });
            Ầ(201, ℨ, key.value());
        }
        // The length text may not be longer than the serial text. This compares character counts,
        // not numeric values.
        if (record.lengthText.length() > record.serialText.length())
        {
            Ầ(203, ጎ, StringTable.get(13313, 13, 86));
        }
        // The record is kept only when ἓ is set, but the listener below is still notified either
        // way.
        if (ἓ) ᣵ.add(record);
        String groupVal = record.groupCode();
        String nameVal = record.nameText();
        String serialVal = record.serial();
        String lengthVal = record.lengthText();
        String typeVal = record.typeText();
        String statusVal = record.statusText();
        String groupCodeVal = record.groupCodeText();
        String rateVal = record.rateText();
        String listVal = record.listText();
        ValidationListener l = ఽ;
        if (null != l)
        {
            l.notifyListener(groupVal, nameVal, serialVal, lengthVal,
                typeVal, statusVal, groupCodeVal, rateVal, listVal, valid);
        }
        // This reports a listener veto after notification, so every listener still sees the
        // record.
        if (!valid[0])
        {
            Ầ(203, ጎ, StringTable.get(13326, 13, 64));
        }
        return 0;
    }

    // Builds the error message from the current fields and always throws.
    public final int Ṣ()
    {
        Field message = new Field();

        // Only "A", "C", "D" and "S" get a prefix. Any other value starts the message with the
        // fixed text directly.
        if (ⷞ.value().equals("A"))
        {
            message.set(StringTable.get(13611, 3, 4));
        }
        else if (ⷞ.value().equals("C"))
        {
            message.set(StringTable.get(13614, 7, 1));
        }
        else if (ⷞ.value().equals("D"))
        {
            message.set("DS");
        }
        else if (ⷞ.value().equals("S"))
        {
            message.set(StringTable.get(13621, 10, 73));
        }
        message.append(StringTable.get(13631, 31, 111));
        message.append(か.value());
        message.append(StringTable.get(13662, 17, 109));
        message.append(ᣇ.value());
        message.append(": ");
        message.append(ܡ.value());
        message.append(StringTable.get(13679, 3, 12));
        message.append(ҧ.value());

        // The thrown code is 1000 plus ᣇ when ᣇ holds a number. For example, ᣇ "42" gives 1042 and
        // "612" gives 1612. An empty ᣇ at or below 500 leaves the code at 1000.
        int code = 1000;
        if (ᣇ.toInt() <= 500)
        {
            if (ᣇ.length() > 0)
            {
                code += ᣇ.toInt();
            }
        }
        else code += ᣇ.toInt();
        throw new ValidationException(code, message.value());
    }

    /**
     * Rebuilds ទ from the cursor's numbered rows. ទ and វ are cleared first, so a cursor without
     * the first key leaves both empty.
     */
    public final void Ầ(Cursor cursor)
    {
        ទ.clear();
        វ.clear();
        if (cursor.hasMore(StringTable.get(13682, 18, 16)))
        {
            វ.set(cursor.getRaw());

            int rowId = 0;
            Field key = new Field();
            Field argField = new Field();
            Field modField = new Field();
            Field xrefField = new Field();

            do
            {
                key.clear();
                // The row index is formatted into each key, so every row reads its own set of
                // entries. The cross-reference entry allows up to 8059 characters, and the others
                // allow up to 64.
                key.append(StringTable.get(13700, 27, 66), new Object[] { (int)rowId });
                ձ(cursor, key.value(), 1, 64, argField);
                key.clear();
                key.append(StringTable.get(13727, 25, 52), new Object[] { (int)rowId });
                ձ(cursor, key.value(), 1, 64, modField);
                key.clear();
                key.append(StringTable.get(13752, 27, 108), new Object[] { (int)rowId });
                ձ(cursor, key.value(), 1, 8059, xrefField);
                key.clear();
                key.append(StringTable.get(13779, 43, 64), new Object[] { (int)rowId });
                boolean flag = ⴊ(cursor, key.value(),
                    StringTable.get(13822, 4, 78), StringTable.get(13826, 5, 66));
                ទ.add(new Row(modField.value(), argField.value(), flag, xrefField.value()));
                // The listener can mark a flagged row as recorded. A flagged row nobody records
                // reports error 202 with the modifier.
                boolean[] recorded = { false };
                String rate = argField.value();
                String modifier = modField.value();
                String xref = xrefField.value();
                ValidationListener l = ఽ;
                if (null != l)
                {
                    l.notifyListener(rate, modifier, xref, flag, recorded);
                }
                if (flag && !recorded[0]) Ầ(202, ऴ, modField.value());
                rowId++;

                // More than ten rows reports an error on every further iteration. The loop itself
                // stops only when the cursor has no next key.
                if (rowId > 10)
                {
                    Ầ(203, ጎ, StringTable.get(13831, 16, 112));
                }
                key.clear();
                key.append(StringTable.get(13847, 22, 31), new Object[] { (int)rowId });
            } while (cursor.hasMore(key.value()));
        }
    }

    public final void ῴ()
    {
        ᮜ.reset();
        ಡ.reset();
        ဂ.reset();
    }

    public final String Ⴁ(String value)
    {
        // This throws if value is shorter than two characters.
        return value.substring(2);
    }

    public final int ᜫ()
    {
        if (0 < Ⰱ.length())
        {
            boolean valid = false;
            if (ᢲ(Ⰱ.value()))
            {
                int num = Ⰱ.toInt();
                // The upper bound is 4 when ᣬ() holds and 3 otherwise. Values outside that range
                // are still allowed in the 80 to 99 band. A non-numeric value always fails.
                if (num >= 1 && num <= (ᣬ() ? 4 : 3))
                {
                    valid = true;
                }
                else valid = ᮺ(num);
            }
            if (!valid) return Ầ(203, ጎ, StringTable.get(14335, 18, 9));
        }
        return 0;
    }

    public final int ᡠ()
    {
        // An empty value passes. Otherwise it must be exactly one of Y, N, E, P, R or U.
        if (0 != ಘ.length() &&
            !ಘ.value().equals("Y") &&
            !ಘ.value().equals("N") &&
            !ಘ.value().equals("E") &&
            !ಘ.value().equals("P") &&
            !ಘ.value().equals("R") &&
            !ಘ.value().equals("U"))
        {
            return Ầ(203, ጎ, StringTable.get(14363, 15, 11));
        }
        return 0;
    }

    public final int ᗫ(Field value)
    {
        // An empty value passes. Otherwise it must be "01", "02", "03" or a number from 80 to 99.
        if (0 != value.length() &&
            !value.value().equals("01") &&
            !value.value().equals("02") &&
            !value.value().equals("03") &&
            !ᵹ(value))
        {
            return Ầ(203, ጎ, StringTable.get(14378, 21, 118));
        }
        return 0;
    }

    public final int ዎ(Field value)
    {
        if (0 != value.length() &&
            !value.equalsAny(StringTable.get(14399, 7, 79)) &&
            !value.equalsAny(StringTable.get(14406, 8, 44)))
        {
            // A value outside both allowed sets is tolerated only when ᮔ is set and the value
            // contains the given text.
            if (!ᮔ || !value.has(StringTable.get(14414, 4, 40)))
            {
                return Ầ(203, ጎ, StringTable.get(14418, 30, 17));
            }
        }
        return 0;
    }

    public final int ⴊ(Field value, Field field)
    {
        // An empty value passes. A non-empty one must be one of the three values that ᤃ accepts,
        // and the message includes the rejected value.
        if (0 != value.length() &&
            !ᤃ(value.value()))
        {
            Field message = new Field();
            message.set(ጎ);
            message.append(StringTable.get(14448, 31, 92),new Object[]{value.value()});
            return Ầ(203, message.value(), field.value());
        }
        return 0;
    }

    public final int Ҍ()
    {
        // Only two-character values are checked, so other lengths pass unchecked.
        if (Ύ.length() == 2)
        {
            if (!Ύ.value().equals("01") &&
                !Ύ.value().equals("02"))
            {
                return Ầ(203, ጎ, StringTable.get(14488, 29, 40));
            }
        }
        return 0;
    }

    public final int ሠ()
    {
        if (ᙡ.length() == 2)
        {
            // A two-character value must be "01" through "05".
            if (ᙡ.charAt(0) != '0' ||
                ᙡ.charAt(1) > '5' ||
                ᙡ.charAt(1) < '1')
            {
                return Ầ(203, ጎ, StringTable.get(14517, 30, 21));
            }
        }
        return 0;
    }

    public final int ᢜ(boolean group)
    {
        if (0 < ᰓ.length())
        {
            boolean valid = false;
            if (ᢲ(ᰓ.value()))
            {
                int num = ᰓ.toInt();
                // The upper bound is 26 when ᣬ() holds and 21 otherwise, plus the 80 to 99 band.
                // With group set, 14 is further allowed only when প is "04" or "05".
                if (num >= 1 && num <= (ᣬ() ? 26 : 21))
                {
                    valid = true;
                }
                else valid = ᮺ(num);
                if (valid && group)
                {
                    if (num == 14)
                    {
                        if (!প.value().equals("04") &&
                            !প.value().equals("05"))
                        {
                            valid = false;
                        }
                    }
                }
            }
            if (!valid) return Ầ(203, ጎ, StringTable.get(14612, 17, 103));
        }
        return 0;
    }

    public final int ᦝ(Field value)
    {
        if (0 < value.length())
        {
            if (!(value.value().equals("A") ||
                value.value().equals("D") ||
                (ᣬ() && value.value().equals("M"))))
            {
                return Ầ(203, ጎ, StringTable.get(14629, 23, 98));
            }
        }
        return 0;
    }

    /**
     * Every character must be a letter, a digit, or one of '*' and '#'. 'X' and 'x' are already
     * letters. The first bad character returns the error.
     */
    public final int ⴊ(Field value, String error)
    {
        int i;
        int count = value.length();
        String field = value.value();
        for (i = 0; i < count; i++)
        {
            boolean flag = false;
            char c = field.charAt(i);
            if ((c == '*') ||
                (c == 'X') ||
                (c == 'x') ||
                (c == '#'))
            {
                flag = true;
            }
            if (!flag)
            {
                flag = ((c >= 'a' && c <= 'z') ||
                    (c >= 'A' && c <= 'Z') ||
                    (c >= '0' && c <= '9'));
                if (!flag)
                {
                    return Ầ(203, ጎ, error);
                }
            }
        }
        return 0;
    }

    public final boolean ⶎ()
    {
        boolean valid = true;
        if (0 < প.length())
        {
            valid = false;
            if (ᢲ(প.value()))
            {
                int num = প.toInt();
                // When ᣬ() holds, 3 is also allowed in addition to 1, 4 to 8 and 80 to 99. A
                // non-empty non-numeric value is invalid, and an empty one is valid.
                if (ᣬ())
                {
                    if (num == 1 ||
                        (num >= 3 && num <= 8) ||
                        ᮺ(num))
                    {
                        valid = true;
                    }
                    else valid = false;
                }
                else
                {
                    if (num == 1 ||
                        (num >= 4 && num <= 8) ||
                        ᮺ(num))
                    {
                        valid = true;
                    }
                    else valid = false;
                }
            }
            else valid = false;
        }
        return valid;
    }

    public final int ⴊ(String name, Field source, Field target)
    {
        // The first call fills an empty target with source. Later calls require source to appear
        // inside target, otherwise error 301 is reported under name.
        if (target.length() == 0)
        {
            target.append(source);
            return 0;
        }
        else if (!target.contains(source.value()))
        {
            return Ầ(301, の, name);
        }
        return 0;
    }

    public final int ձ(String name, Field value)
    {
        // An empty value is accepted without checking.
        if (0 == value.length())
        {
            return 0;
        }
        if (ᡌ(value.value()))
        {
            return 0;
        }
        return Ầ(301, の, name);
    }

    public final boolean ᤃ(String value)
    {
        return (value.equals(StringTable.get(14710, 5, 105)) ||
        value.equals(StringTable.get(14715, 5, 3)) ||
        value.equals(StringTable.get(14720, 5, 95)));
    }

    public final boolean ᵹ(Field value)
    {
        // Any exception from the conversion counts as not matching instead of propagating.
        try
        {
        if (!ᢲ(value.value()))
        {
            return false;
        }
        return ᮺ(value.toInt());
        }
        catch (Exception ex)
        {
            return false;
        }
    }

    public final boolean ᮺ(int number)
    {
        // This is the 80 to 99 inclusive band that several checks above accept in addition to
        // their normal range.
        return (number >= 80) && (number <= 99);
    }

    public final void ⴊ(Cursor cursor)
    {
        cursor.valid = false;
        cursor.started = false;
    }

    public final void ዎ(Cursor cursor)
    {
        cursor.reset();
        cursor.started = false;
        cursor.setOpen(true);
        cursor.setLimit(3);
        cursor.setStrict(true);
        cursor.options.flag = true;
        cursor.valid = false;
    }

    public final File ᝤ()
    {
        // The file is ᚣ resolved inside the directory ᗦ.
        return new File(ᗦ.value(), ᚣ.value());
    }

    public final void ވ()
    {
        File file = ᝤ();
        if (file.exists())
        {
            try
            {
                // The boolean result of delete is discarded, so a failed delete goes unreported.
                file.delete();
            }
            catch (Exception ignore)
            {
            }
        }
    }
}
