/*
 * Builds a tree of named nodes whose children sit in a doubly linked list, renders a node's place
 * as a slash path or a bracketed path, and finds nodes by walking path segments. Segments come
 * from a StringTokenizer or from a cursor, one per recursive call, and may carry a bracketed
 * predicate that splitName splits off. Numeric predicates pick the nth child with a matching name
 * and write that position into the child's index, which the renderers show for unnamed nodes.
 * addChild keeps childCount, which bounds those predicates.
 */
package nts;

import java.util.StringTokenizer;
import java.util.Vector;

public class PathNode extends u1e64
{
	public PathNode parent;
	/**
	 * Siblings link through prev and next, and a parent reaches its children from first to last.
	 */
	public PathNode prev, next;
	public PathNode first, last;
	public StringBuffer text = new StringBuffer();

	public int number, extra;
	public int origNumber;

	public boolean flag = false;
	/**
	 * Raised only by addChild, and used as the upper bound for numeric predicates.
	 */
	public int childCount = 0;
	public String name = "";
	/**
	 * Set by the lookups to the position a predicate chose.
	 */
	public int index = 0;
	public int level = 0;

	public PathNode()
	{
	}

	public PathNode(PathNode parent, int number)
	{
		this(parent, "", number);
	}

	public PathNode(PathNode parent, String name, int number)
	{
		this.name = name;
		this.parent = parent;
		this.number = number;
		this.origNumber = number;
	}
	/**
	 * Splits an element name from its predicate.
	 * @param sName the element name to split from its predicate.
	 * @param predicate parameter for the predicate.
	 * @return the element name without its predicate.
	 */
	public static String splitName(String sName, String[] predicate)
	{
		int i, i1, i2;
		char c, c1;
		StringBuffer sb;
	
		// With escapes the name is scanned one char at a time, so \[, \] and \\ become literal
		// characters, and the first unescaped [ with a later ] ends the name. For example, a\[b[2]
		// gives a[b with predicate 2. A [ with no ] after it stays in the name.
		if (sName.contains("\\"))
		{
			sb = new StringBuffer();
	
			for (i=0;i<sName.length();i++)
			{
				c = sName.charAt(i);
	
				if (c == '\\' && ((i+1)<sName.length()))
				{
					c1 = sName.charAt(i+1);
	
					if (c1 == '[' || c1 == ']' || c1 == '\\')
					{
						sb.append(sName.charAt(i+1));
						i++;
						continue;
					}
				}
	
				if (c == '[' && (i1 = sName.indexOf("]", i)) > i)
				{
					predicate[0] = sName.substring(i+1, i1);
					break;
				}
	
				sb.append(c);
			}
	
			return sb.toString();
		}
		else if (sName.contains("["))
		{
			// Only the first [ counts. For example, item[3] gives item with predicate 3, and
			// without a closing ] the name comes back whole and the predicate is left unchanged.
			i = sName.indexOf("[");
	
			if ((i2 = sName.indexOf("]", i)) > i)
			{
				predicate[0] = sName.substring(i+1, i2);
				return sName.substring(0, i);
			}
		}
		
		return sName;
	}


	public static boolean isNumeric(String s)
	{
		// An empty string passes, and Character.isDigit also accepts non-ASCII digits.
		for (int i = 0; i < s.length(); i++)
			if (!Character.isDigit(s.charAt(i)))
				return false;
		return true;
	}

	public static int parseNumber(String s)
	{
		int n = 0;
		// Each step shifts the total one decimal place left, so "42" gives 4 and then 42. Values
		// beyond int range wrap around.
		for (int i = 0; i < s.length(); i++)
			n = (s.charAt(i) - '0') + (n * 10);
		return n;
	}

	public String getName()
	{
		return name;
	}

	public String toSlashPath()
	{
		String sPath = "";
		// Recursion builds the path from the root down, and unnamed nodes show their index, as in
		// /a/[2].
		if (parent != null)
			sPath = parent.toSlashPath();
		return sPath + "/" + (name.length() > 0 ? name : "[" + index + "]");
	}

	public String toJsonPath()
	{
		String sName;
		String sPath = "";

		if (parent != null)
			sPath = parent.toJsonPath();

		if (name.length() > 0)
		{
			// A node with this one fixed name renders as the root marker $. Other names become
			// ['name'] and unnamed nodes become [index].
			if (name.equals(u2168.ࠋ(0, 4, 74)))
			{
				sName = "$";
			}
			else sName = "['" + name + "']";
		}
		else sName = "[" + index + "]";

		return sPath + sName;
	}

	public Vector copyChildren()
	{
		PathNode node, newNode;
		Vector children = new Vector(childCount);
		
		for (node = first; node != null; node = node.next)
		{
			String sText = node.getText();

			// The copies are detached: they have no parent, no siblings and no children, and they
			// keep only name, number and text.
			newNode = new PathNode(null, node.name, node.number);
			newNode.text.setLength(0);
			newNode.text.append(sText);
			children.add(newNode);
		}

		return children;
	}

	public PathNode findByTokens(StringTokenizer st, boolean bExact, boolean b1Based)
	{
		int n, nCount, nIndex;
		String sPart;
		String sNumber;
		PathNode child = null;

		// Each call takes one token and recurses with the rest. Only the first call may be exact,
		// and then the token names this node itself rather than a child.
		sPart = st.nextToken();

		if (sPart.equals("."))
		{
			child = this;
		}
		else if (sPart.equals(".."))
		{
			child = parent;
		}
		else
		{
			String[] parts = new String[]{""};

			sPart = splitName(sPart, parts);
			sNumber = parts[0];

			if (sNumber.length() > 0)
			{
				if (first != null)
				{
					if (isNumeric(sNumber))
					{
						n = parseNumber(sNumber);
						// In 0-based mode n is raised by one, so a predicate of 0 is the first
						// match. n is then checked against childCount, which counts all children
						// and not only those whose name matches.
						if (!b1Based) n++;
						// For example, in 1-based mode item[2] keeps n at 2, and the walk below
						// counts matching names down to zero, stopping at the second item.
						if (n < 1 || n > childCount) return null;

						if (!bExact)
						{
							for (child = first; child != null; child = child.next)
							{
								if (child.matchesName(sPart)) n--;
								if (n == 0) break;
							}

							if (child != null)
								child.index = parseNumber(sNumber);
						}
						else if (n != 1) return null;
					}
					else if (sNumber.startsWith(u2168.ࠋ(4, 6, 68)))
					{
						n = 0;

						// The number after '-' counts matches to skip from the end. With 5
						// children and -1, the walk passes the last match and stops at the one
						// before it, and index becomes 4.
						if ((nIndex = sNumber.indexOf('-')) > -1)
						{
							sNumber = sNumber.substring(nIndex+1).trim();
							if (!isNumeric(sNumber)) return null;
							n = parseNumber(sNumber);
						}

						nCount = last.parent.childCount - n;

						for (child = last; child != null; child = child.prev)
						{
							if (child.matchesName(sPart))
							{
								if (n == 0) break;
								n--;
							}
						}

						if (child != null)
							child.index = nCount;
					}
					else return null;
				}
				else if (!bExact)
					for (child = first; child != null; child = child.next)
						if (child.matchesName(sPart)) break;
			}
			else if (!bExact)
				for (child = first; child != null; child = child.next)
					if (child.matchesName(sPart)) break;
		}

		if (bExact && matchesName(sPart))
			child = this;

		// Recursion stops once a segment finds nothing, and null is returned.
		if (st.hasMoreTokens() && child != null)
			return child.findByTokens(st, false, b1Based);

		return child;
	}

	public PathNode findByCursor(u49a cursor)
	{
		int n, nIndex;
		String sPart, sName, sNumber;
		PathNode child = this;

		// Reading a segment moves the cursor's position forward, so each recursive call sees the
		// next one.
		if (cursor.ⴊ != null && cursor.ⴊ())
			sPart = cursor.ⴊ.get(cursor.ձ++);
		else
			sPart = null;

		// @ and $ keep the current node, and .. never moves up here.
		if (!sPart.equals("@") && !sPart.equals("$"))
		{
			if (sPart.equals(".."))
				return null;

			String[] parts = new String[]{""};

			sName = splitName(sPart, parts);
			sNumber = parts[0];

			if (sNumber.length() > 0)
			{
				if (first != null)
				{
					if (isNumeric(sNumber))
					{
						// Here predicates are always 0-based. For example, [1] is in range when
						// childCount is at least 2, and the walk stops when n drops below zero, at
						// the second match.
						if ((n = parseNumber(sNumber)) >= 0 && n < childCount)
						{
							for (child = first; child != null; child = child.next)
							{
								if (child.matchesName(sName)) n--;
								if (n < 0) break;
							}

							if (child != null)
								child.index = parseNumber(sNumber);
						}
						else return null;
					}
					else if (sNumber.startsWith(u2168.ࠋ(10, 6, 3)))
					{
						n = 0;

						if (sNumber.indexOf("-") > -1)
						{
							sNumber = sNumber.substring(sNumber.indexOf("-")+1).trim();
							if (!isNumeric(sNumber)) return null;
							n = parseNumber(sNumber);
						}

						nIndex = last.parent.childCount - n;

						for (child = last; child != null; child = child.prev)
						{
							if (child.matchesName(sName))
							{
								if (n == 0) break;
								n--;
							}
						}

						if (child != null)
							child.index = nIndex;
					}
					else return null;
				}
				else for (child = first; child != null; child = child.next)
						if (child.matchesName(sName)) break;
			}
			else for (child = first; child != null; child = child.next)
					if (child.matchesName(sName)) break;
		}

		if (cursor.ⴊ())
		{
			if (child != null)
				return child.findByCursor(cursor);
		}

		return child;
	}


	public boolean matchesName(String sName)
	{
		// An empty name or * matches any node, and other names compare without regard to case.
		if (sName.length() == 0 || sName.equals("*")) return true;
		return name.equalsIgnoreCase(sName);
	}

	public void addChild(PathNode child)
	{

		child.parent = this;
		PathNode c = last;
		childCount++;
		// When the list is empty the child becomes both first and last. When first is set but last
		// is not, the child is put in front instead.
		if (first == null || c == null || c == null)
		{
			if (first == null)
			{
				last = child;
				first = child;
				child.next = null;
				child.prev = null;

			}
			else
			{

				child.next = first;
				first.prev = child;
				first = child;
			}

		}
		else { PathNode n = c.next;
		c.next = child;
		child.prev = c;
		child.next = n;
		if (n == null) last = child;
		}
	}

	public String getText()
	{
		return text.toString();
	}

	public Object clone() throws CloneNotSupportedException
	{
		return super.clone();
	}
}
