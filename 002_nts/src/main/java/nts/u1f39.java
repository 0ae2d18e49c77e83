/*
 * A list of u1c1a wrappers. Bulk adds insert clones of the incoming elements. clone builds a new
 * instance from clones of each wrapped ⴊ, keeping the flag ձ. Bulk add throws
 * UnsupportedOperationException when ձ is true. ⴊ unwraps an element and Ầ wraps a u1220 in a new
 * u1c1a.
 */
package nts;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public final class u1f39 extends u566 implements Cloneable 
{
   @Override
   public boolean addAll(Collection collection) 
   {
      return addAll(super.size(), collection);
   }
   // Constructor also used by clone()
   public u1f39(List v, boolean locked)
   {
      super(v, locked);
   }

   @Override
   public boolean addAll(int index, Collection collection) 
   {
      boolean ret = false;
      if (!ձ) 
      {
         for (Iterator i = collection.iterator(); i.hasNext(); ) 
         {
            ret = true;
            try {
                // index grows after each insert so the elements keep collection order. The result
                // is true only when the collection was not empty.
                add(index++, (u1c1a)((u1c1a)i.next()).clone());
            } catch (CloneNotSupportedException ex) 
            {
                add(index++, i.next());
            }
         }

         return ret;
      } else {
         throw new UnsupportedOperationException(u571.ⴊ("",0,40,27) );
      }
   }

   @Override
   public int size()
   {
      return super.size();
   }

   @Override
   public Object clone() throws CloneNotSupportedException 
   {
      List newVector = new Vector();
      for (int i = 0; i < super.size(); i++) 
         newVector.add(((u1c1a)get(i)).ⴊ.clone());

      return new u1f39(newVector, ձ);
   }

   @Override
   public Object ⴊ(Object object) 
   {
      return ((u1c1a)object).ⴊ;
   }

   @Override
   public Object Ầ(Object newObject) 
   {
      u1220 rec = (u1220)newObject;
      return new u1c1a(rec);
   }
}
