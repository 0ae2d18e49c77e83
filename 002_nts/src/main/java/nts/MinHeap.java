/*
 * Builds a min-heap of u1be0 items, ordered by ⴊ, from the nonzero entries of frequency, then pop
 * returns them smallest first.
 */
package nts;

public class MinHeap {// 最小ヒープ
	public u1be0[] heap;
	public int size = 0;
	
	// 頻度が0でない要素だけをヒープに積む
	public MinHeap(short[] frequency, int n) throws u2131 {
		// n must be at least the count of nonzero frequencies, or filling overruns the array.
		heap = new u1be0[n];
		size = 0;
		for (int i = 0 ; i < frequency.length ; i++) {
			if (frequency[i] != 0)
				heap[size++] = new u1be0(frequency[i], i);
		} if (size < 2) {
			throw new u2131(132, uaa1.ἔ(0, 23, 93));
		} else {
			// Bottom-up heapify: with size 5 this sifts index 1, then 0.
			for (int i = (size / 2 - 1) ; i >= 0 ; i--) {
				siftDown(i);
			}
		}
	}
	
	public u1be0 pop() throws u2131 {
		if (size < 1)
			throw new u2131(199, uaa1.ἔ(23, 31, 2));
		u1be0 rtn = heap[0];
		// The last item moves to the root; the vacated slot is not cleared.
		heap[0] = heap[size - 1];
		size--;
		siftDown(0);
		return rtn;
	}
	
	public final void siftDown(int i) {
		// 再帰的
		int arg1 = 50000000;
		int arg2 = 50000000;
		if ((i * 2 + 1) < size)
			arg1 = heap[(i * 2 + 1)].ⴊ;
		if ((i * 2 + 2) < size)
			arg2 = heap[(i * 2 + 2)].ⴊ;
		
		int select = i;
		if (arg1 < heap[select].ⴊ)
			select = i * 2 + 1;
		if (arg2 < heap[select].ⴊ)
			select = i * 2 + 2;
		// On ties the parent stays, ending the recursion.
		if (select != i) {
			u1be0 c = heap[i];
			heap[i] = heap[select];
			heap[select] = c;
			siftDown(select);
		}
	}
}
